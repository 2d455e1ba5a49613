/*
 * Overrides Item.isDamageable's result for stacks that have the durability capability: they count
 * as damageable exactly when durability data resolves for them.
 */
package mod.chloeprime.gunsmithlib.mixin.common.minecraft;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import mod.chloeprime.gunsmithlib.common.gunpack_extension.shared.durability.DurabilityData;
import mod.chloeprime.gunsmithlib.common.gunpack_extension.shared.durability.DurabilitySystem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Dynamic;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(value = Item.class, priority = 800)
public class MixinItemHighPriority
{
    @ModifyReturnValue(remap = false, method = "isDamageable", at = @At("RETURN"))
    @Dynamic
    private boolean gunIsDamageableIfHasDurabilityConfig(boolean original, ItemStack stack) {
        // Stacks without the capability keep the result computed so far; for stacks with it, the
        // original value is ignored.
        return DurabilitySystem.hasDurabilityCapability(stack) ? DurabilityData.of(stack).isPresent() : original;
    }
}
