// Stand-in: Forge's ServerLifecycleHooks.
package net.minecraftforge.server;

import net.minecraft.server.MinecraftServer;

public final class ServerLifecycleHooks {
  private static volatile MinecraftServer currentServer;
  public static MinecraftServer getCurrentServer() { return currentServer; }
  /**
   * Only stores the server, while Forge also posts an event.
   */
  public static void handleServerAboutToStart(MinecraftServer server) { currentServer = server; }
}
