// Stand-in: the game. ExampleHost <pack> <shots> fires the pack's first gun, all attachments on.
package example;

import static com.tacz.guns.init.ModItems.*;

import com.tacz.guns.api.TimelessAPI;
import com.tacz.guns.api.event.common.*;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;

public final class ExampleHost {
  public static void main(String[] args) throws Exception {
    net.minecraftforge.fml.ModLoader.loadMods();
    TimelessAPI.loadPack(java.nio.file.Path.of(args[0]));
    var gun = new ItemStack(MODERN_KINETIC_GUN);
    gun.tag.put("GunId", TimelessAPI.GUNS.keySet().iterator().next());
    for (var id : TimelessAPI.ATTACHMENTS.keySet()) {
      var attachment = new ItemStack(ATTACHMENT);
      attachment.tag.put("AttachmentId", id);
      MODERN_KINETIC_GUN.installAttachment(gun, attachment);
    }
    var player = new net.minecraft.server.level.ServerPlayer(new net.minecraft.server.level.ServerLevel(), null);
    for (int shot = Integer.parseInt(args[1]); shot > 0 && !gun.m_41619_(); shot--) {
      MinecraftForge.EVENT_BUS.post(new GunShootEvent(player, gun));
      MinecraftForge.EVENT_BUS.post(new GunFireEvent(player, gun));
    }
    System.out.printf("%s: damage %d of %d%s%n", gun.tag.get("GunId"), gun.m_41773_(), gun.m_41776_(), gun.m_41619_() ? ", broken" : "");
    for (var slot : com.tacz.guns.api.item.attachment.AttachmentType.values()) {
      var it = MODERN_KINETIC_GUN.getAttachment(gun, slot);
      if (!it.m_41619_()) System.out.printf("%s installed: damage %d of %d%n", it.tag.get("AttachmentId"), it.m_41773_(), it.m_41776_());
    }
  }
}
