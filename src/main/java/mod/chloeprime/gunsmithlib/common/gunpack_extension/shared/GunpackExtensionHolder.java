package mod.chloeprime.gunsmithlib.common.gunpack_extension.shared;

import java.util.Optional;

/** Mixed into GunData and AttachmentData by MixinGunpackData. */
public interface GunpackExtensionHolder {
    <T> Optional<T> gunsmith$getExtension(Class<T> type);
}
