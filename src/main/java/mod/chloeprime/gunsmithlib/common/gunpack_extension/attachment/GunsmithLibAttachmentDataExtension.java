/*
 * Attachment-side view of the mod's pack extension; it carries only the shared durability field
 * and is read from AttachmentData through the holder interface that the mixin adds.
 */
package mod.chloeprime.gunsmithlib.common.gunpack_extension.attachment;

import com.tacz.guns.resource.pojo.data.attachment.AttachmentData;

import java.util.Optional;

import mod.chloeprime.gunsmithlib.common.gunpack_extension.shared.*;

public class GunsmithLibAttachmentDataExtension extends GunsmithLibSharedDataExtension {
    public static Optional<GunsmithLibAttachmentDataExtension> of(AttachmentData attachment) {
        return ((GunpackExtensionHolder) attachment).gunsmith$getExtension(GunsmithLibAttachmentDataExtension.class);
    }
}
