// Stand-in: the gun mod's IAttachment.
package com.tacz.guns.api.item;

public interface IAttachment {
  net.minecraft.resources.ResourceLocation getAttachmentId(net.minecraft.world.item.ItemStack attachment);
}
