/*
 * Fields common to the gun and attachment extensions; subclasses inherit durability, which Gson
 * fills from the pack object.
 */
package mod.chloeprime.gunsmithlib.common.gunpack_extension.shared;

import mod.chloeprime.gunsmithlib.common.gunpack_extension.shared.durability.DurabilityData;
import mod.chloeprime.gunsmithlib.common.util.GunpackProperty;

import org.jetbrains.annotations.Nullable;

public class GunsmithLibSharedDataExtension {
    @GunpackProperty
    @Nullable
    private DurabilityData durability;

    @Nullable
    public DurabilityData getDurabilityData() {
        // Null when the pack object has no durability entry.
        return durability;
    }
}
