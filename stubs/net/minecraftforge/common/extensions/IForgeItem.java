// Stand-in: Forge's IForgeItem.
package net.minecraftforge.common.extensions;

import net.minecraft.world.item.*;

public interface IForgeItem {
  default boolean isDamageable(ItemStack stack) { return ((Item) this).m_41465_(); }
  default int getMaxDamage(ItemStack stack) { return ((Item) this).m_41462_(); }
  default net.minecraftforge.common.capabilities.ICapabilityProvider initCapabilities(ItemStack stack) { return null; }
}
