// Stand-in: Forge's TickEvent.
package net.minecraftforge.event;

public class TickEvent implements net.minecraftforge.eventbus.api.Event {
  public enum Phase { START, END }
  public final Phase phase;
  /**
   * This records only the phase, while Forge's TickEvent also carries a tick type and a logical
   * side.
   */
  protected TickEvent(Phase phase) { this.phase = phase; }

  public static class PlayerTickEvent extends TickEvent {
    public final net.minecraft.world.entity.player.Player player;
    public PlayerTickEvent(Phase phase, net.minecraft.world.entity.player.Player player) { super(phase); this.player = player; }
  }
}
