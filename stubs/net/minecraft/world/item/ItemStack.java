// Stand-in: Minecraft's ItemStack; tag is its NBT.
package net.minecraft.world.item;

import java.util.*;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.common.capabilities.*;
import net.minecraftforge.common.util.LazyOptional;

public final class ItemStack implements ICapabilityProvider {
  public static final ItemStack EMPTY = new ItemStack(null);
  public final Map<String, Object> tag = new HashMap<>();
  private final Item item;
  private final ICapabilityProvider capabilities;
  private int count = 1, damage;

  public ItemStack(Item item) { this.item = item; capabilities = item == null ? null : item.initCapabilities(this); }
  public Item m_41720_() { return item; }
  public boolean m_41619_() { return item == null || count <= 0; }
  public int m_41613_() { return count; }
  public int m_41773_() { return damage; }
  public int m_41776_() { return item.getMaxDamage(this); }
  public boolean m_41763_() { return !m_41619_() && item.isDamageable(this); }

  public ItemStack m_41777_() {
    var copy = new ItemStack(item);
    copy.count = count;
    copy.damage = damage;
    // A shallow copy, so nested tag values are shared, whereas Minecraft deep-copies the NBT.
    copy.tag.putAll(tag);
    return copy;
  }

  /** hurtAndBreak: on the server a damageable stack takes the damage and breaks at its max. */
  public <T extends LivingEntity> void m_41622_(int amount, T entity, java.util.function.Consumer<T> onBroken) {
    // Unbreaking and creative-mode players are not checked here, though Minecraft's hurtAndBreak
    // checks both.
    if (entity.m_9236_().f_46443_ || !m_41763_()) return;
    damage += amount;
    if (damage >= m_41776_()) {
      onBroken.accept(entity);
      count--;
      damage = 0;
    }
  }

  public <T> LazyOptional<T> getCapability(Capability<T> capability) {
    return capabilities == null ? LazyOptional.empty() : capabilities.getCapability(capability);
  }
}
