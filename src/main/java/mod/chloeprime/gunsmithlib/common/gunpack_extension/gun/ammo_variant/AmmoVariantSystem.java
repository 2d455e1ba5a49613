/*
 * Links guns that packs declare as ammo variants of one another, reading each gun's ammo_variants
 * list through its pack extension.
 */
package mod.chloeprime.gunsmithlib.common.gunpack_extension.gun.ammo_variant;

import mod.chloeprime.gunsmithlib.api.util.GunInfo;
import mod.chloeprime.gunsmithlib.common.gunpack_extension.gun.GunsmithLibGunDataExtension;

import net.minecraft.world.item.ItemStack;

public final class AmmoVariantSystem {
    /** True when both are guns and either's pack data lists the other's gun id in ammo_variants. */
    public static boolean hasVariantConnection(ItemStack a, ItemStack b) {
        var gunA = GunInfo.of(a).orElse(null);
        var gunB = GunInfo.of(b).orElse(null);
        // The check runs both ways, so a link listed on one side is enough: if the pistol lists
        // the carbine, both (pistol, carbine) and (carbine, pistol) give true.
        return gunA != null && gunB != null && (listsVariant(gunA, gunB) || listsVariant(gunB, gunA));
    }

    private static boolean listsVariant(GunInfo gun, GunInfo variant) {
        // The id comes from the variant stack, so matching is by registered gun id, not by item.
        var variantId = variant.gunItem().getGunId(variant.gunStack());
        return GunsmithLibGunDataExtension.of(gun.index().getGunData())
                .map(extension -> extension.getAmmoVariants().contains(variantId))
                .orElse(false);
    }
}
