// Stand-in: the gun mod's attachment item.
package com.tacz.guns.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.*;

public class AttachmentItem extends Item implements com.tacz.guns.api.item.IAttachment {
  public AttachmentItem() { super(new Properties()); }
  public ResourceLocation getAttachmentId(ItemStack stack) { return (ResourceLocation) stack.tag.get("AttachmentId"); }
}
