/*
 * Mod entry point: constructing it registers the backpack-ammo network channel, and loc builds ids
 * in the mod's namespace, so loc("backpack_ammo") gives gunsmithlib:backpack_ammo.
 */
package mod.chloeprime.gunsmithlib;

import mod.chloeprime.gunsmithlib.common.compat.CapabilityBasedModCompat;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.common.Mod;

@Mod(GunsmithLib.MOD_ID)
public class GunsmithLib {
    public static final String MOD_ID = "gunsmithlib";

    public GunsmithLib() {
        CapabilityBasedModCompat.registerNetwork();
    }

    public static ResourceLocation loc(String path) {
        return new ResourceLocation(MOD_ID, path);
    }
}
