/*
 * Bundles a gun stack with its IGun item and registered index; of checks the item type and leaves
 * the index lookup to GsHelper.unpack.
 */
package mod.chloeprime.gunsmithlib.api.util;

import com.tacz.guns.api.item.IGun;
import com.tacz.guns.resource.index.CommonGunIndex;

import java.util.Optional;

import mod.chloeprime.gunsmithlib.common.util.GsHelper;

import net.minecraft.world.item.ItemStack;

public record GunInfo(ItemStack gunStack, IGun gunItem, CommonGunIndex index) {
    public static Optional<GunInfo> of(ItemStack stack) {
        // Empty for items that are not IGun and for gun ids that have no index.
        return stack.m_41720_() instanceof IGun gun ? GsHelper.unpack(gun, stack) : Optional.empty();
    }
}
