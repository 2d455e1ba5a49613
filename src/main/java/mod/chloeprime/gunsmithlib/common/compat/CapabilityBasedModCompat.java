/*
 * Counts ammo for the held gun inside inventory stacks that expose an item handler, and mirrors
 * that count to the client. Each server-side player tick recounts, compares the result with the
 * count last sent to that player and sends only on a change; the client handler stores it in one
 * field. registerNetwork must run before the first send, and the mod constructor ensures this.
 */
package mod.chloeprime.gunsmithlib.common.compat;

import com.tacz.guns.api.item.*;

import java.util.*;
import java.util.stream.*;

import mod.chloeprime.gunsmithlib.GunsmithLib;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.capabilities.*;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.*;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * Ammo in backpacks: stacks in the inventory with an item handler. The client, which cannot see
 * inside them, keeps the count the server sends for the gun in the player's main hand.
 */
@Mod.EventBusSubscriber
public final class CapabilityBasedModCompat {
    private static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(GunsmithLib.loc("backpack_ammo"), () -> "1", "1"::equals, "1"::equals);
    /**
     * Weak keys drop a player's entry once the player object is collected; access is synchronized
     * because WeakHashMap is not thread-safe.
     */
    private static final Map<ServerPlayer, Integer> SENT_COUNTS = new WeakHashMap<>();
    private static volatile int clientSyncedAmmoCount;

    public static void registerNetwork() {
        CHANNEL.registerMessage(0, Integer.class, (count, buf) -> buf.m_130130_(count), FriendlyByteBuf::m_130242_, (count, context) -> {
            // enqueueWork moves the write off the network thread and onto the main thread.
            context.get().enqueueWork(() -> clientSyncedAmmoCount = count);
            context.get().setPacketHandled(true);
        });
    }

    public static boolean hasAmmoToConsume(LivingEntity shooter, ItemStack gun) {
        return countAmmoInBackpacks(shooter, gun) > 0;
    }

    public static int getClientSyncedAmmoCountInBackpack(LivingEntity shooter) {
        // The shooter argument is not used; the result is the one count last received, which is
        // for this client's own held gun.
        return clientSyncedAmmoCount;
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase == TickEvent.Phase.END && event.player instanceof ServerPlayer player) {
            var gun = player.m_21205_();
            // Only ammo of the held gun counts, so without a gun the backpacks are not walked.
            int count = gun.m_41720_() instanceof IGun ? countAmmoInBackpacks(player, gun) : 0;
            synchronized (SENT_COUNTS) {
                // put returns the prior count, so only a change sends a packet: the first tick
                // sees null and sends, 30 then 30 sends once, and 30 then 0 sends again.
                if (Objects.equals(SENT_COUNTS.put(player, count), count)) {
                    return;
                }
            }
            CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), count);
        }
    }

    private static int countAmmoInBackpacks(LivingEntity shooter, ItemStack gun) {
        // The search goes one level deep: the shooter's own slots are searched only for stacks
        // that carry a handler, so loose ammo in those slots is not counted here.
        return stacks(shooter).flatMap(CapabilityBasedModCompat::stacks)
                .filter(stack -> stack.m_41720_() instanceof IAmmo ammo && ammo.isAmmoOfGun(gun, stack))
                .mapToInt(ItemStack::m_41613_)
                .sum();
    }

    private static Stream<ItemStack> stacks(ICapabilityProvider holder) {
        // resolve gives an empty Optional when the holder lacks the capability, and that yields an
        // empty stream.
        return holder.getCapability(ForgeCapabilities.ITEM_HANDLER).resolve().stream()
                .flatMap(handler -> IntStream.range(0, handler.getSlots()).mapToObj(handler::getStackInSlot));
    }
}
