/*
 * Gun-side extension parsed from a gun's "gunsmithlib" pack object; it adds ammo variant links and
 * a creative-tab hide flag to the shared durability data.
 */
package mod.chloeprime.gunsmithlib.common.gunpack_extension.gun;

import com.tacz.guns.resource.pojo.data.gun.GunData;

import java.util.*;

import mod.chloeprime.gunsmithlib.common.gunpack_extension.shared.*;
import mod.chloeprime.gunsmithlib.common.util.GunpackProperty;

import net.minecraft.resources.ResourceLocation;

public class GunsmithLibGunDataExtension extends GunsmithLibSharedDataExtension {
    @GunpackProperty
    private List<ResourceLocation> ammo_variants = List.of();

    @GunpackProperty
    private boolean hide_from_creative_tab;

    public static Optional<GunsmithLibGunDataExtension> of(GunData gun) {
        return ((GunpackExtensionHolder) gun).gunsmith$getExtension(GunsmithLibGunDataExtension.class);
    }

    public List<ResourceLocation> getAmmoVariants() {
        return ammo_variants;
    }

    public boolean isHiddenFromCreativeTab() {
        return hide_from_creative_tab;
    }
}
