// Stand-in: the gun mod's IGun.
package com.tacz.guns.api.item;

import com.tacz.guns.api.item.attachment.AttachmentType;
import net.minecraft.world.item.ItemStack;

public interface IGun {
  net.minecraft.resources.ResourceLocation getGunId(ItemStack gun);
  ItemStack getAttachment(ItemStack gun, AttachmentType type);
  void installAttachment(ItemStack gun, ItemStack attachment);
  void unloadAttachment(ItemStack gun, AttachmentType type);
}
