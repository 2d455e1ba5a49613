/*
 * Pairs an attachment stack with the gun mod's registered index for its attachment id, so callers
 * get the stack and its pack data together.
 */
package mod.chloeprime.gunsmithlib.api.util;

import com.tacz.guns.api.TimelessAPI;
import com.tacz.guns.api.item.IAttachment;
import com.tacz.guns.resource.index.CommonAttachmentIndex;

import java.util.Optional;

import net.minecraft.world.item.ItemStack;

public record AttachmentInfo(ItemStack attachmentStack, CommonAttachmentIndex index) {
    /**
     * Empty when the stack's m_41720_ is not an IAttachment or when its attachment id has no
     * registered index.
     */
    public static Optional<AttachmentInfo> of(ItemStack stack) {
        return stack.m_41720_() instanceof IAttachment item
                ? TimelessAPI.getCommonAttachmentIndex(item.getAttachmentId(stack)).map(index -> new AttachmentInfo(stack, index))
                : Optional.empty();
    }
}
