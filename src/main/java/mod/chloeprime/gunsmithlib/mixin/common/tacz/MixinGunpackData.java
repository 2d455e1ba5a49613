/*
 * Gives the gun mod's gun and attachment data a "gunsmithlib" field that Gson fills with raw JSON
 * while reading them. gunsmith$getExtension parses that JSON into the requested type on the first
 * call and caches the object on the instance.
 */
package mod.chloeprime.gunsmithlib.mixin.common.tacz;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.tacz.guns.resource.pojo.data.attachment.AttachmentData;
import com.tacz.guns.resource.pojo.data.gun.GunData;

import java.util.Optional;

import mod.chloeprime.gunsmithlib.common.gunpack_extension.shared.GunpackExtensionHolder;
import mod.chloeprime.gunsmithlib.common.util.GsHelper;

import org.spongepowered.asm.mixin.*;

/** Keeps the "gunsmithlib" object when the gun mod reads gun and attachment data with Gson. */
@Mixin(value = {GunData.class, AttachmentData.class}, remap = false)
public abstract class MixinGunpackData implements GunpackExtensionHolder
{
    @Unique
    @SerializedName("gunsmithlib")
    private JsonObject gunsmith$extensionJson;

    @Unique
    private transient Object gunsmith$extension;

    @Override
    public <T> Optional<T> gunsmith$getExtension(Class<T> type) {
        if (gunsmith$extension == null && gunsmith$extensionJson != null) {
            gunsmith$extension = GsHelper.GSON.fromJson(gunsmith$extensionJson, type);
        }
        // Empty when the pack had no "gunsmithlib" object.
        return Optional.ofNullable(type.cast(gunsmith$extension));
    }
}
