/*
 * Decides from a gun's pack extension whether its stack is kept out of the creative tab.
 */
package mod.chloeprime.gunsmithlib.common.gunpack_extension.gun;

import mod.chloeprime.gunsmithlib.api.util.GunInfo;

import net.minecraft.world.item.ItemStack;

public final class HideFromCreativeTabSystem {
    /**
     * Gives false for non-guns, for unregistered gun ids and for guns without a "gunsmithlib"
     * object.
     */
    public static boolean shouldHide(ItemStack stack) {
        return GunInfo.of(stack)
                .flatMap(gun -> GunsmithLibGunDataExtension.of(gun.index().getGunData()))
                .map(GunsmithLibGunDataExtension::isHiddenFromCreativeTab)
                .orElse(false);
    }
}
