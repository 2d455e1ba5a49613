/*
 * Holds the durability settings of one gun or attachment as read from gunpack data, and turns the
 * raw fields into usable values on demand. The colour arrays and the repair material JSON are each
 * parsed once, lazily, and cached, so they are read only after the fields have been filled in. Max
 * durability can be rewritten by gun or attachment scripting on the server, with a fixed fake
 * player as the acting entity. Static lookups resolve an item stack, gun or attachment to its data
 * through the gun and attachment data extensions.
 */
package mod.chloeprime.gunsmithlib.common.gunpack_extension.shared.durability;

import cn.chloeprime.commons.lang4.FloatSupplier;
import cn.chloeprime.commons.lang4.StringName;

import com.google.common.base.Suppliers;
import com.google.gson.JsonElement;
import com.mojang.authlib.GameProfile;
import com.tacz.guns.resource.pojo.data.attachment.AttachmentData;
import com.tacz.guns.resource.pojo.data.gun.GunData;

import java.awt.Color;
import java.util.Collections;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Supplier;

import mod.chloeprime.gunsmithlib.api.common.GunsmithLibGunProperties;
import mod.chloeprime.gunsmithlib.api.util.AttachmentInfo;
import mod.chloeprime.gunsmithlib.api.util.GunInfo;
import mod.chloeprime.gunsmithlib.common.gunpack_extension.attachment.GunsmithLibAttachmentDataExtension;
import mod.chloeprime.gunsmithlib.common.gunpack_extension.gun.GunsmithLibGunDataExtension;
import mod.chloeprime.gunsmithlib.common.gunpack_extension.shared.GunsmithLibSharedDataExtension;
import mod.chloeprime.gunsmithlib.common.scripting.attachment.AttachmentScripting;
import mod.chloeprime.gunsmithlib.common.util.GsHelper;
import mod.chloeprime.gunsmithlib.common.util.GunpackProperty;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.common.crafting.CraftingHelper;
import net.minecraftforge.common.util.FakePlayerFactory;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector4f;

public class DurabilityData {
    @GunpackProperty
    private int max_durability = 1500;

    @GunpackProperty
    private boolean max_durability_modifiable = false;

    @GunpackProperty
    private boolean breaks_on_durability_exhausted;

    @GunpackProperty
    @Nullable
    private ResourceLocation transform_to_on_durability_exhausted;

    @GunpackProperty
    private int[] bar_color_at_min;

    @GunpackProperty
    private int[] bar_color_at_max;

    @GunpackProperty
    private Map<StringName, Integer> damage_cases = Map.of(BuiltinDurabilityDamageCases.FIRE, 1);

    @GunpackProperty
    @Nullable
    private JsonElement repair_material;

    public static final String PROP_NAME_GUN_MAX_DURABILITY = GunsmithLibGunProperties.GUN_MAX_DURABILITY;

    @Deprecated
    public static final String PROP_NAME_ATTACH_MAX_DURABILITY = GunsmithLibGunProperties.ATTACHMENT_MAX_DURABILITY;

    /**
     * A fixed profile lets FakePlayerFactory return the same fake player for a level on every call
     * instead of creating a new one each time.
     */
    private static final GameProfile ACCOUNTANT = new GameProfile(
            UUID.fromString("48a1e171-ee65-44df-bdae-a91eb63c3ac0"),
            "[Durability Accountant]");

    /**
     * Per-thread scratch vector that receives lerp results, so getBarColor allocates no vector per
     * call and threads never share one.
     */
    private static final ThreadLocal<Vector4f> DUR_SYSTEM_BAR_COLOR_CACHE = ThreadLocal.withInitial(Vector4f::new);

    /**
     * Memoized, so parsing happens on the first get, after deserialization has set the field; a
     * null result is cached as well and stays null.
     */
    private final Supplier<@Nullable Vector4f> compiledMinBarColor = Suppliers.memoize(
            () -> GsHelper.parseDataColor(bar_color_at_min));

    private final Supplier<@Nullable Vector4f> compiledMaxBarColor = Suppliers.memoize(
            () -> GsHelper.parseDataColor(bar_color_at_max));

    /**
     * Built through CraftingHelper only when repair_material is present; otherwise the cached
     * value is null and getRepairMaterial returns empty.
     */
    private final Supplier<@Nullable Ingredient> compiledRepairMaterial = Suppliers.memoize(
            () -> Optional.ofNullable(repair_material)
                    .map(itemJson -> CraftingHelper.getIngredient(itemJson, false))
                    .orElse(null));


    public int getMaxDurability() {
        return max_durability;
    }

    /**
     * The scripted property modification runs only on the server thread with an overworld
     * available, with the accountant fake player as actor; on any other thread the base value is
     * returned as is.
     */
    public int getGunMaxDurability(GunInfo gun) {
        final var base = getMaxDurability();
        if (isMaxDurabilityModifiable()) {
            return GsHelper.checkThreadIsServerThreadAndGetOverworld()
                    .map(it -> FakePlayerFactory.get(it, ACCOUNTANT))
                    .map(it -> GsHelper.modifyProperty(gun, it, PROP_NAME_GUN_MAX_DURABILITY, Integer.class, base))
                    .orElse(base);
        } else {
            return base;
        }
    }

    @Deprecated
    public int getAttachmentMaxDurability(GunInfo gun, AttachmentInfo attachment) {
        final var base = getMaxDurability();
        if (isMaxDurabilityModifiable()) {
            return GsHelper.checkThreadIsServerThreadAndGetOverworld()
                    .map(it -> FakePlayerFactory.get(it, ACCOUNTANT))
                    .map(it -> AttachmentScripting.modifyAttachmentProperty(
                            gun, attachment,
                            it,
                            PROP_NAME_ATTACH_MAX_DURABILITY, Integer.class, base))
                    .orElse(base);
        } else {
            return base;
        }
    }

    public boolean isMaxDurabilityModifiable() {
        return max_durability_modifiable;
    }

    public boolean breaksOnDurabilityExhausted() {
        return breaks_on_durability_exhausted;
    }

    public Optional<ResourceLocation> getTransformToOnDurabilityExhausted() {
        return Optional.ofNullable(transform_to_on_durability_exhausted);
    }

    public Optional<Vector4f> getMinBarColor() {
        return Optional.ofNullable(compiledMinBarColor.get());
    }

    public Optional<Vector4f> getMaxBarColor() {
        return Optional.ofNullable(compiledMaxBarColor.get());
    }

    /**
     * Blends linearly from min to max by the given fraction: with min (1,0,0,1), max (0,1,0,1) and
     * 0.25, the result is (0.75,0.25,0,1). The result is empty unless both colours are set.
     */
    public Optional<Color> getBarColor(FloatSupplier durabilityPercent) {
        final var min = getMinBarColor().orElse(null);
        final var max = getMaxBarColor().orElse(null);
        if (max == null || min == null) {
            return Optional.empty();
        }

        final var interped = min.lerp(max, durabilityPercent.getAsFloat(), DUR_SYSTEM_BAR_COLOR_CACHE.get());

        // The Color is built at once from the scratch vector, before this thread's next call
        // overwrites it; the float Color constructor rejects components outside 0 to 1.
        return Optional.of(new Color(interped.x, interped.y, interped.z, interped.w));
    }

    public Map<StringName, Integer> getDamageCases() {
        // Returns a read-only view, so callers cannot change the shared gunpack data through it.
        return Collections.unmodifiableMap(damage_cases);
    }

    public Optional<Ingredient> getRepairMaterial() {
        return Optional.ofNullable(compiledRepairMaterial.get());
    }

    // 快捷查找方式
    public static Optional<DurabilityData> of(ItemStack stack) {
        // Gun data comes first; attachment data is tried only when the gun lookup yields no
        // durability data.
        return GunInfo.of(stack).flatMap(DurabilityData::of)
                .or(() -> AttachmentInfo.of(stack).flatMap(DurabilityData::of));
    }

    // 枪械用法
    public static Optional<DurabilityData> of(GunInfo gun) {
        return DurabilityData.of(gun.index().getGunData());
    }

    public static Optional<DurabilityData> of(GunData gun) {
        return GunsmithLibGunDataExtension.of(gun)
                .map(GunsmithLibSharedDataExtension::getDurabilityData);
    }

    // 配件用法
    public static Optional<DurabilityData> of(AttachmentInfo attachment) {
        return DurabilityData.of(attachment.index().getData());
    }

    public static Optional<DurabilityData> of(AttachmentData attachment) {
        return GunsmithLibAttachmentDataExtension.of(attachment)
                .map(GunsmithLibSharedDataExtension::getDurabilityData);
    }
}
