// Stand-in: Forge's ItemStackHandler.
package net.minecraftforge.items;

import net.minecraft.world.item.ItemStack;

public class ItemStackHandler implements IItemHandler {
  private final ItemStack[] stacks;
  public ItemStackHandler(int size) { stacks = new ItemStack[size]; java.util.Arrays.fill(stacks, ItemStack.EMPTY); }
  public int getSlots() { return stacks.length; }
  public ItemStack getStackInSlot(int slot) { return stacks[slot]; }
  /**
   * No onContentsChanged call, unlike Forge.
   */
  public void setStackInSlot(int slot, ItemStack stack) { stacks[slot] = stack; }
}
