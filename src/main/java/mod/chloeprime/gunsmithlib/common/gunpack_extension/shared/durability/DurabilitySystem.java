/*
 * Applies durability wear to guns and their attachments when guns shoot or fire. Both event
 * handlers lead into one routine that damages the gun and then each attachment slot. Each item is
 * charged the amount its DurabilityData maps to the event's case, and items without durability
 * data or with a non-positive cost are skipped. The public damage methods can also be called
 * directly, and they report how much damage was actually taken.
 */
package mod.chloeprime.gunsmithlib.common.gunpack_extension.shared.durability;

import cn.chloeprime.commons.lang4.StringName;

import com.tacz.guns.api.event.common.GunFireEvent;
import com.tacz.guns.api.event.common.GunShootEvent;
import com.tacz.guns.api.item.IAttachment;
import com.tacz.guns.api.item.IGun;
import com.tacz.guns.api.item.attachment.AttachmentType;

import java.util.Objects;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import mod.chloeprime.gunsmithlib.api.util.AttachmentInfo;
import mod.chloeprime.gunsmithlib.api.util.GunInfo;
import mod.chloeprime.gunsmithlib.api.util.Gunsmith;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Registers the static handlers below on the Forge event bus.
 */
@Mod.EventBusSubscriber
public final class DurabilitySystem {
    public static boolean hasDurabilityCapability(ItemStack stack) {
        return hasDurabilityCapability(stack.m_41720_());
    }

    /**
     * Checks only the item type, not whether a gunpack enables durability for that item.
     */
    public static boolean hasDurabilityCapability(Item item) {
        return item instanceof IGun || item instanceof IAttachment;
    }

    /**
     * Returns the damage this call consumed, which can differ from amount: when the gun breaks it
     * is counted up to its max damage. Returns 0 when the gun has no durability data.
     */
    public static int damageGun(@Nonnull ItemStack gunStack, int amount, @Nonnull LivingEntity owner) {
        Objects.requireNonNull(gunStack);
        Objects.requireNonNull(owner);

        // 是否启用耐久系统
        if (Gunsmith.getGunInfo(gunStack).flatMap(DurabilityData::of).isEmpty()) {
            return 0;
        }

        // 掉磨损
        final var dmgBefore = gunStack.m_41773_();
        final var maxDamage = gunStack.m_41776_();
        gunStack.m_41622_(amount, owner, it -> it.m_21190_(InteractionHand.MAIN_HAND));
        // Example: damage before 1495, max 1500, amount 10. The stack breaks and empties, so max
        // damage is used and 5 is returned; when the stack does not break, the damage read back
        // after the hit is used.
        return (gunStack.m_41619_() ? maxDamage : gunStack.m_41773_()) - dmgBefore;
    }

    public static int damageAttachment(@Nonnull GunInfo gun, @Nonnull AttachmentType slot, int amount, @Nonnull LivingEntity owner) {
        Objects.requireNonNull(gun);
        Objects.requireNonNull(slot);
        Objects.requireNonNull(owner);

        // 确认该槽位中是否有配件，以及是否启用耐久系统
        final var attach = gun.gunItem().getAttachment(gun.gunStack(), slot);
        if (Gunsmith.getAttachmentInfo(attach).flatMap(DurabilityData::of).isEmpty()) {
            return 0;
        }

        // 掉磨损
        final var dmgBefore = attach.m_41773_();
        final var maxDamage = attach.m_41776_();
        attach.m_41622_(amount, owner, it -> it.m_21190_(InteractionHand.MAIN_HAND));
        final var dmgAfter = attach.m_41619_() ? maxDamage : attach.m_41773_();
        // Computed before the write-back, so a broken attachment still reports the damage it
        // consumed.
        final var dmgConsumed = dmgAfter - dmgBefore;

        // 因为耐久归零而损坏时，进行卸载
        if (attach.m_41619_()) {
            gun.gunItem().unloadAttachment(gun.gunStack(), slot);
        } else {
            // Reinstalling puts the worn stack back into the slot, so the gun carries its new
            // damage value.
            gun.gunItem().installAttachment(gun.gunStack(), attach);
        }
        return dmgConsumed;
    }

    // 监听掉耐久事件
    @SubscribeEvent
    public static void onGunShoot(GunShootEvent event) {
        builtinDamageGunOrAttachment(event.getGunItemStack(), BuiltinDurabilityDamageCases.SHOOT, event.getShooter());
    }

    @SubscribeEvent
    public static void onGunFire(GunFireEvent event) {
        builtinDamageGunOrAttachment(event.getGunItemStack(), BuiltinDurabilityDamageCases.FIRE, event.getShooter());
    }

    private static void builtinDamageGunOrAttachment(ItemStack gunStack, StringName case_, @Nullable LivingEntity shooter) {
        // Without a shooter there is no entity to charge the wear to, so nothing happens.
        if (shooter == null) {
            return;
        }

        // 确认这是一把枪
        final var gun = Gunsmith.getGunInfo(gunStack).orElse(null);
        if (gun == null) {
            return;
        }

        builtinDamageGun(gun, case_, shooter);
        // Every slot type is visited; slots whose lookup yields no durability data are skipped
        // inside builtinDamageAttachment.
        for (AttachmentType slot : AttachmentType.values()) {
            builtinDamageAttachment(gun, slot, case_, shooter);
        }
    }

    private static void builtinDamageGun(GunInfo gun, StringName case_, @Nonnull LivingEntity shooter) {
        Objects.requireNonNull(shooter);

        // 确认是否启用了耐久系统
        final var durData = DurabilityData.of(gun).orElse(null);
        if (durData == null) {
            return;
        }

        // 获取掉耐久量
        final var cost = durData.getDamageCases().getOrDefault(case_, 0);
        // A case missing from the map reads as 0, and zero or negative costs return early, so
        // nothing is charged for them.
        if (cost <= 0) {
            return;
        }

        // 掉耐久
        DurabilitySystem.damageGun(gun.gunStack(), cost, shooter);
    }

    private static void builtinDamageAttachment(
            GunInfo gun,
            AttachmentType slot,
            StringName case_,
            @Nonnull LivingEntity shooter)
    {
        Objects.requireNonNull(shooter);

        // 确认是否启用了耐久系统
        final var durData = AttachmentInfo.of(gun.gunItem().getAttachment(gun.gunStack(), slot))
                .flatMap(DurabilityData::of)
                .orElse(null);
        if (durData == null) {
            return;
        }

        // 获取掉耐久量
        final var cost = durData.getDamageCases().getOrDefault(case_, 0);
        if (cost <= 0) {
            return;
        }

        // 掉耐久
        DurabilitySystem.damageAttachment(gun, slot, cost, shooter);
    }

    private DurabilitySystem() {}
}
