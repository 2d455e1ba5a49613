// Stand-in: Minecraft's Item.
package net.minecraft.world.item;

public class Item implements net.minecraftforge.common.extensions.IForgeItem {
  private final int maxDamage;
  public Item(Properties properties) { maxDamage = properties.maxDamage; }
  public int m_41462_() { return maxDamage; }
  public boolean m_41465_() { return maxDamage > 0; }

  public static class Properties {
    private int maxDamage;
    /**
     * This only stores the durability, while Minecraft's durability setter also limits the stack
     * size to one.
     */
    public Properties m_41503_(int maxDamage) { this.maxDamage = maxDamage; return this; }
  }
}
