// Stand-in: Minecraft's Player.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;

public class Player extends net.minecraft.world.entity.LivingEntity {
  public final net.minecraftforge.items.ItemStackHandler inventory = new net.minecraftforge.items.ItemStackHandler(36);
  private final GameProfile profile;
  public Player(net.minecraft.world.level.Level level, GameProfile profile) { super(level); this.profile = profile; }
  public GameProfile m_36316_() { return profile; }
  /**
   * Returns the inventory for any capability key, while Forge's player answers only for the
   * item-handler capability.
   */
  public <T> LazyOptional<T> getCapability(Capability<T> capability) { return LazyOptional.of(() -> inventory).cast(); }
}
