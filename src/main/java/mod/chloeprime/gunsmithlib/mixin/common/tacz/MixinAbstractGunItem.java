/*
 * Extends gun item behaviour in four ways. Reload and inventory-ammo checks also pass when ammo is
 * found in backpacks through the compat layer, and isSame also matches stacks linked by an ammo
 * variant. The creative tab listing drops stacks marked to hide, and getMaxDamage returns the
 * gun's configured durability when one exists. That last injection targets the getMaxDamage added
 * to this class by the intrinsics mixin.
 */
package mod.chloeprime.gunsmithlib.mixin.common.tacz;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.tacz.guns.api.item.IGun;
import com.tacz.guns.api.item.gun.AbstractGunItem;

import java.util.ArrayList;

import mod.chloeprime.gunsmithlib.common.compat.CapabilityBasedModCompat;
import mod.chloeprime.gunsmithlib.common.gunpack_extension.gun.HideFromCreativeTabSystem;
import mod.chloeprime.gunsmithlib.common.gunpack_extension.gun.ammo_variant.AmmoVariantSystem;
import mod.chloeprime.gunsmithlib.common.gunpack_extension.shared.durability.DurabilityData;
import mod.chloeprime.gunsmithlib.common.util.GsHelper;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Dynamic;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = AbstractGunItem.class, remap = false)
public abstract class MixinAbstractGunItem implements IGun
{
    @ModifyReturnValue(
            method = {"canReload", "hasInventoryAmmo"},
            at = @At("TAIL")
    )
    private boolean canReloadIfHasAmmoInBackpacks(boolean original, LivingEntity shooter, ItemStack gunItem) {
        // The backpack check runs only if the original check failed; when m_9236_().f_46443_ is
        // true the client-synced backpack count is used, otherwise whether ammo can actually be
        // consumed.
        return original || (
                shooter.m_9236_().f_46443_
                ? CapabilityBasedModCompat.getClientSyncedAmmoCountInBackpack(shooter) > 0
                : CapabilityBasedModCompat.hasAmmoToConsume(shooter, gunItem)
        );
    }

    @ModifyReturnValue(method = "isSame", at = @At("RETURN"))
    private boolean isSameAcrossVariantSwitching(boolean original, ItemStack a, ItemStack b) {
        // Stacks the original comparison calls different still count as the same when the ammo
        // variant system links them.
        return original || AmmoVariantSystem.hasVariantConnection(a, b);
    }

    @ModifyReturnValue(method = "fillItemCategory", at = @At("RETURN"))
    private static NonNullList<ItemStack> hideFromCreativeTabIfNeeded(NonNullList<ItemStack> original) {
        // Filtering a copy leaves the original list untouched.
        var buffer = new ArrayList<>(original);
        buffer.removeIf(HideFromCreativeTabSystem::shouldHide);

        // The result is sized to the filtered buffer and filled in its order, so removed stacks
        // leave no gaps.
        NonNullList<ItemStack> result = NonNullList.m_182647_(buffer.size());
        result.addAll(buffer);
        return result;
    }

    @Inject(remap = false, method = "getMaxDamage", at = @At("HEAD"), cancellable = true)
    @SuppressWarnings("UnstableApiUsage")
    @Dynamic
    public void getMaxDamage(ItemStack stack, CallbackInfoReturnable<Integer> cir) {
        // The return value is set only when the stack unpacks to gun info and that gun has
        // durability data; otherwise the method runs normally.
        GsHelper.unpack(this, stack).ifPresent((var gunInfo) -> {
            DurabilityData.of(gunInfo).ifPresent((var durData) -> {
                // Setting the return value on this cancellable callback skips the rest of
                // getMaxDamage.
                cir.setReturnValue(durData.getGunMaxDurability(gunInfo));
            });
        });
    }
}
