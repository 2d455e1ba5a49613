/*
 * Gives AbstractGunItem its own getMaxDamage calling Item's version; @Intrinsic keeps any existing
 * method instead of replacing it, and priority 0 applies this first.
 */
package mod.chloeprime.gunsmithlib.mixin.common.tacz;

import com.tacz.guns.api.item.gun.AbstractGunItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Intrinsic;
import org.spongepowered.asm.mixin.Mixin;

@Mixin(value = AbstractGunItem.class, remap = false, priority = 0)
public class MixinAbstractGunItemIntrinsics extends Item {
    @Intrinsic
    @Override
    public int getMaxDamage(ItemStack stack) {
        // Delegating to super keeps the inherited result unchanged.
        return super.getMaxDamage(stack);
    }

    public MixinAbstractGunItemIntrinsics(Properties pProperties) {
        super(pProperties);
    }
}
