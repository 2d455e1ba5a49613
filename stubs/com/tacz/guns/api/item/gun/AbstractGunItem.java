// Stand-in: the gun mod's gun item.
package com.tacz.guns.api.item.gun;

import com.tacz.guns.api.TimelessAPI;
import com.tacz.guns.api.item.*;
import com.tacz.guns.api.item.attachment.AttachmentType;
import net.minecraft.core.NonNullList;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.*;
import net.minecraftforge.common.capabilities.ForgeCapabilities;

public class AbstractGunItem extends Item implements IGun {
  public AbstractGunItem() { super(new Properties()); }
  public ResourceLocation getGunId(ItemStack gun) { return (ResourceLocation) gun.tag.get("GunId"); }
  public ItemStack getAttachment(ItemStack gun, AttachmentType type) { return ((ItemStack) gun.tag.getOrDefault(type.name(), ItemStack.EMPTY)).m_41777_(); }
  public void unloadAttachment(ItemStack gun, AttachmentType type) { gun.tag.remove(type.name()); }
  public boolean canReload(LivingEntity shooter, ItemStack gun) { return hasInventoryAmmo(shooter, gun); }
  public boolean isSame(ItemStack a, ItemStack b) { return getGunId(a).equals(getGunId(b)); }

  public void installAttachment(ItemStack gun, ItemStack attachment) {
    var id = ((IAttachment) attachment.m_41720_()).getAttachmentId(attachment);
    gun.tag.put(TimelessAPI.ATTACHMENTS.get(id).getData().getType().name(), attachment.m_41777_());
  }

  public boolean hasInventoryAmmo(LivingEntity shooter, ItemStack gun) {
    return shooter.getCapability(ForgeCapabilities.ITEM_HANDLER).resolve().stream()
        .flatMap(it -> java.util.stream.IntStream.range(0, it.getSlots()).mapToObj(it::getStackInSlot))
        .anyMatch(it -> it.m_41720_() instanceof IAmmo ammo && ammo.isAmmoOfGun(gun, it));
  }

  public static NonNullList<ItemStack> fillItemCategory() {
    NonNullList<ItemStack> stacks = NonNullList.m_182647_(TimelessAPI.GUNS.size());
    for (var id : TimelessAPI.GUNS.keySet()) {
      stacks.add(new ItemStack(com.tacz.guns.init.ModItems.MODERN_KINETIC_GUN));
      stacks.get(stacks.size() - 1).tag.put("GunId", id);
    }
    return stacks;
  }
}
