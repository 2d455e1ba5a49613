// Stand-in: Minecraft's LivingEntity (and Entity).
package net.minecraft.world.entity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.capabilities.*;
import net.minecraftforge.common.util.LazyOptional;

public class LivingEntity implements ICapabilityProvider {
  private final Level level;
  private ItemStack mainHand = ItemStack.EMPTY;
  public LivingEntity(Level level) { this.level = level; }
  public Level m_9236_() { return level; }
  public ItemStack m_21205_() { return mainHand; }
  /**
   * The hand argument is ignored and the main-hand stack is always set, while Minecraft's method
   * stores the stack in the hand it names.
   */
  public void m_21008_(InteractionHand hand, ItemStack stack) { mainHand = stack; }
  public void m_21190_(InteractionHand hand) {}
  public <T> LazyOptional<T> getCapability(Capability<T> capability) { return LazyOptional.empty(); }
}
