/*
 * Makes an attachment item's max damage come from its durability data: the head injection resolves
 * attachment info, then its durability data, and cancels with the configured maximum.
 */
package mod.chloeprime.gunsmithlib.mixin.common.tacz;

import com.tacz.guns.item.AttachmentItem;

import mod.chloeprime.gunsmithlib.api.util.AttachmentInfo;
import mod.chloeprime.gunsmithlib.common.gunpack_extension.shared.durability.DurabilityData;

import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Dynamic;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = AttachmentItem.class, remap = false)
public class MixinAttachmentItem
{
    @Inject(remap = false, method = "getMaxDamage", at = @At("HEAD"), cancellable = true)
    @SuppressWarnings("UnstableApiUsage")
    @Dynamic
    public void getMaxDamage(ItemStack stack, CallbackInfoReturnable<Integer> cir) {
        // If either lookup is empty, nothing is set and getMaxDamage returns its usual value.
        AttachmentInfo.of(stack)
                .flatMap(DurabilityData::of)
                .ifPresent((var durData) -> {
                    cir.setReturnValue(durData.getMaxDurability());
                });
    }
}
