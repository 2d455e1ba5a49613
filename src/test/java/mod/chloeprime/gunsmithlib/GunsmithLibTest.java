/*
 * Tests the mod end to end: each test builds gun and attachment stacks for ids in the example
 * namespace, posts gun mod events on the Forge bus or calls the mod's APIs, and asserts the
 * resulting durability, reload, variant, creative-tab and Lua behaviour. All tests share the mods
 * and pack that the static block loads once.
 */
package mod.chloeprime.gunsmithlib;

import static com.tacz.guns.api.item.attachment.AttachmentType.*;
import static com.tacz.guns.init.ModItems.*;
import static mod.chloeprime.gunsmithlib.common.gunpack_extension.shared.durability.BuiltinDurabilityDamageCases.*;
import static org.junit.jupiter.api.Assertions.*;

import com.tacz.guns.api.event.common.*;
import java.util.Map;
import mod.chloeprime.gunsmithlib.common.gunpack_extension.shared.durability.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.*;
import net.minecraft.world.item.*;
import net.minecraftforge.common.capabilities.*;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.TickEvent.*;
import org.junit.jupiter.api.Test;

/** The jobs, on the mod as the stand-in host loads it and the example pack. */
class GunsmithLibTest {
  static {
    // Runs once before any test; a failure surfaces as ExceptionInInitializerError, so every test
    // in the class fails instead of running against a half-loaded pack.
    try {
      net.minecraftforge.fml.ModLoader.loadMods();
      com.tacz.guns.api.TimelessAPI.loadPack(java.nio.file.Path.of("example/pack"));
    } catch (Exception e) {
      throw new ExceptionInInitializerError(e);
    }
  }

  /**
   * JUnit creates a new instance for each test method, so each test gets a fresh player.
   */
  private final ServerPlayer player = new ServerPlayer(new ServerLevel(), null);

  private static void post(net.minecraftforge.eventbus.api.Event event) { net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(event); }
  /**
   * orElseThrow makes a stack without durability data fail the test with NoSuchElementException
   * instead of passing a null along.
   */
  private static DurabilityData data(ItemStack stack) { return DurabilityData.of(stack).orElseThrow(); }

  private static ItemStack stack(Item item, String key, String path) {
    var stack = new ItemStack(item);
    // The id goes in under the given key, such as GunId, AttachmentId or AmmoId, which the gun
    // mod's items read back.
    stack.tag.put(key, new ResourceLocation("example", path));
    return stack;
  }

  private static ItemStack gun(String path, String... attachments) {
    var gun = stack(MODERN_KINETIC_GUN, "GunId", path);
    // installAttachment files each attachment under its pack type, and the SCOPE and GRIP lookups
    // below rely on that.
    for (var attachment : attachments) MODERN_KINETIC_GUN.installAttachment(gun, stack(ATTACHMENT, "AttachmentId", attachment));
    return gun;
  }

  @Test
  void loadingAppliesTheMixinsAndRegistersTheDurabilitySystem() {
    // I18n implementing I18nAccessor shows that the client mixin was applied during loadMods.
    assertTrue(mod.chloeprime.gunsmithlib.mixin.client.minecraft.I18nAccessor.class.isAssignableFrom(net.minecraft.client.resources.language.I18n.class));
    var gun = gun("carbine");
    post(new GunFireEvent(player, gun));
    // One fire event on the carbine is expected to leave m_41773_ at 2, matching its FIRE case
    // below.
    assertEquals(2, gun.m_41773_());
  }

  @Test
  void packDataFillsDurabilityDataWithDefaultsForWhatIsAbsent() {
    // The carbine lists both cases, the pistol is expected to keep only FIRE at 1, and the plain
    // gun has no durability data at all.
    assertEquals(Map.of(FIRE, 2, SHOOT, 1), data(gun("carbine")).getDamageCases());
    assertEquals(Map.of(FIRE, 1), data(gun("pistol")).getDamageCases());
    assertEquals(1500, data(gun("pistol")).getMaxDurability());
    assertEquals(3, data(stack(ATTACHMENT, "AttachmentId", "scope")).getMaxDurability());
    assertTrue(DurabilityData.of(gun("plain")).isEmpty());
  }

  @Test
  void fireAndShootEventsWearTheGunByItsCasesUntilItBreaks() {
    var gun = gun("carbine");
    post(new GunShootEvent(player, gun));
    // The shoot event adds 1 from the SHOOT case; a fire event with a null shooter is expected to
    // add nothing, leaving 1.
    post(new GunFireEvent(null, gun));
    assertEquals(1, gun.m_41773_());
    // Five more fires at 2 each bring 1 to 11, past the carbine's maximum of 10, so m_41619_ is
    // expected to be true.
    for (int shot = 0; shot < 5; shot++) post(new GunFireEvent(player, gun));
    assertTrue(gun.m_41619_());
  }

  @Test
  void firingWearsAttachmentsWithDataAndUnloadsThoseThatBreak() {
    var gun = gun("carbine", "scope", "grip");
    // The scope's maximum is 3 and each fire adds 1: it reads 1 after one shot and m_41619_ after
    // three, while the grip has no data and stays.
    post(new GunFireEvent(player, gun));
    assertEquals(1, MODERN_KINETIC_GUN.getAttachment(gun, SCOPE).m_41773_());
    post(new GunFireEvent(player, gun));
    post(new GunFireEvent(player, gun));
    assertTrue(MODERN_KINETIC_GUN.getAttachment(gun, SCOPE).m_41619_());
    assertFalse(MODERN_KINETIC_GUN.getAttachment(gun, GRIP).m_41619_());
  }

  @Test
  void damageApiCountsABreakOnlyUpToWhatWasLeft() {
    var gun = gun("carbine", "scope");
    // Asking for 20 on a scope with 3 left is expected to count only 3.
    assertEquals(3, DurabilitySystem.damageAttachment(mod.chloeprime.gunsmithlib.api.util.GunInfo.of(gun).orElseThrow(), SCOPE, 20, player));
    // With a carbine maximum of 10, 8 fits in full, then a request for 5 more finds only 2 left; a
    // gun without data counts 0.
    assertEquals(8, DurabilitySystem.damageGun(gun, 8, player));
    assertEquals(2, DurabilitySystem.damageGun(gun, 5, player));
    assertEquals(0, DurabilitySystem.damageGun(gun("plain"), 5, player));
  }

  @Test
  void maxDamageIsMaxDurabilityAndTheScriptChangesItOnlyOnTheServerThread() throws Exception {
    assertEquals(10, gun("carbine").m_41776_());
    assertEquals(3, stack(ATTACHMENT, "AttachmentId", "scope").m_41776_());
    // The array cell carries the result out of the lambda; joining before the read makes the
    // thread's write visible.
    var onServerThread = new int[1];
    var serverThread = new Thread(() -> {
      net.minecraftforge.server.ServerLifecycleHooks.handleServerAboutToStart(new net.minecraft.server.MinecraftServer());
      onServerThread[0] = gun("scripted").m_41776_();
    });
    serverThread.start();
    serverThread.join();
    // Expected to be 107 inside the thread that started the server and 100 on the test thread.
    assertEquals(107, onServerThread[0]);
    assertEquals(100, gun("scripted").m_41776_());
  }

  @Test
  void gunsAndAttachmentsAreDamageableExactlyWhenTheyHaveData() {
    assertTrue(gun("carbine").m_41763_());
    assertFalse(gun("plain").m_41763_());
    assertFalse(stack(ATTACHMENT, "AttachmentId", "grip").m_41763_());
    // An item with its own m_41503_ setting is expected to stay damageable regardless of the mod.
    assertTrue(new ItemStack(new Item(new Item.Properties().m_41503_(5))).m_41763_());
  }

  @Test
  void barColorLerpsFromMinToMaxAndNeedsBoth() {
    // At 0.5 the carbine's color is expected to be (128, 0, 128, 128), and the scripted gun is
    // expected to yield no color.
    assertEquals(new java.awt.Color(128, 0, 128, 128), data(gun("carbine")).getBarColor(() -> 0.5f).orElseThrow());
    assertTrue(data(gun("scripted")).getBarColor(() -> 0).isEmpty());
  }

  @Test
  void repairMaterialIsReadAsAnIngredient() {
    assertEquals("[minecraft:iron_ingot]", data(gun("carbine")).getRepairMaterial().orElseThrow().items().toString());
    assertTrue(data(gun("pistol")).getRepairMaterial().isEmpty());
  }

  @Test
  void reloadsFromAmmoInABackpackOnTheServerAndFromTheSyncedCountOnTheClient() {
    var contents = new net.minecraftforge.items.ItemStackHandler(1);
    // The ammo sits only inside the backpack's handler and never in the player's own slots, so any
    // positive count has to come from the compat code.
    contents.setStackInSlot(0, stack(AMMO, "AmmoId", "556"));
    var backpack = new ItemStack(new Item(new Item.Properties()) {
      public ICapabilityProvider initCapabilities(ItemStack stack) {
        return new ICapabilityProvider() {
          // Returns contents for every capability asked for, which includes the item handler the
          // compat code looks up.
          public <T> LazyOptional<T> getCapability(Capability<T> capability) { return LazyOptional.of(() -> contents).cast(); }
        };
      }
    });
    var client = new net.minecraft.world.entity.LivingEntity(new net.minecraft.world.level.Level(true));
    player.m_21008_(null, gun("carbine"));
    // First tick, with no backpack: the count sent is 0, so both sides refuse to reload.
    post(new PlayerTickEvent(Phase.END, player));
    assertFalse(MODERN_KINETIC_GUN.canReload(player, gun("carbine")));
    assertFalse(MODERN_KINETIC_GUN.canReload(client, gun("carbine")));
    player.inventory.setStackInSlot(3, backpack);
    // The server counts at once, while the client keeps 0 until the next tick sends the new count.
    assertTrue(MODERN_KINETIC_GUN.canReload(player, gun("carbine")));
    post(new PlayerTickEvent(Phase.END, player));
    assertTrue(MODERN_KINETIC_GUN.canReload(client, gun("carbine")));
  }

  @Test
  void linkedAmmoVariantsAreTheSameGun() {
    assertTrue(MODERN_KINETIC_GUN.isSame(gun("pistol"), gun("carbine")));
    assertFalse(MODERN_KINETIC_GUN.isSame(gun("pistol"), gun("plain")));
  }

  @Test
  void hiddenGunsAreLeftOutOfTheCreativeTab() {
    var ids = com.tacz.guns.api.item.gun.AbstractGunItem.fillItemCategory().stream().map(MODERN_KINETIC_GUN::getGunId).toList();
    // example:scripted, which other tests load, is expected to be missing from the listed ids.
    assertEquals("[example:carbine, example:pistol, example:plain]", ids.toString());
  }

  @Test
  void luaCallsAJavaVarargsMethodWithLooseArgumentsOrOneTable() {
    var lua = org.luaj.vm2.lib.jse.JsePlatform.standardGlobals();
    // The empty string calls asList with no arguments, which is expected to give [].
    for (var args : new String[] {"'a', 'b'", "{'a', 'b'}", ""}) {
      var list = lua.load("return tostring(luajava.bindClass('java.util.Arrays'):asList(" + args + "))").call();
      assertEquals(args.isEmpty() ? "[]" : "[a, b]", list.tojstring());
    }
  }
}
