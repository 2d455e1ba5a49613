// Stand-in: Forge's ForgeCapabilities.
package net.minecraftforge.common.capabilities;

public final class ForgeCapabilities {
  public static final Capability<net.minecraftforge.items.IItemHandler> ITEM_HANDLER = new Capability<>();
}
