// Stand-in: Minecraft's server, run by the thread that made it.
package net.minecraft.server;

import net.minecraft.server.level.ServerLevel;

public class MinecraftServer {
  private final Thread thread = Thread.currentThread();
  private final ServerLevel overworld = new ServerLevel();
  public boolean m_18695_() { return Thread.currentThread() == thread; }
  public ServerLevel m_129783_() { return overworld; }
}
