// Stand-in: Forge's IItemHandler.
package net.minecraftforge.items;

/**
 * Lacks Forge's insert and extract methods.
 */
public interface IItemHandler {
  int getSlots();
  net.minecraft.world.item.ItemStack getStackInSlot(int slot);
}
