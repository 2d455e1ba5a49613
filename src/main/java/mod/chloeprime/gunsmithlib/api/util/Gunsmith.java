/*
 * Public entry points that delegate straight to GunInfo.of and AttachmentInfo.of, returning empty
 * for stacks that are not registered guns or attachments.
 */
package mod.chloeprime.gunsmithlib.api.util;

import java.util.Optional;

import net.minecraft.world.item.ItemStack;

public final class Gunsmith {
    public static Optional<GunInfo> getGunInfo(ItemStack stack) {
        return GunInfo.of(stack);
    }

    public static Optional<AttachmentInfo> getAttachmentInfo(ItemStack stack) {
        return AttachmentInfo.of(stack);
    }
}
