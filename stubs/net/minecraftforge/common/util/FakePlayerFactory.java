// Stand-in: Forge's FakePlayerFactory; fake players are ServerPlayers.
package net.minecraftforge.common.util;

import net.minecraft.server.level.*;

public final class FakePlayerFactory {
  /**
   * Uncached here, unlike Forge.
   */
  public static ServerPlayer get(ServerLevel level, com.mojang.authlib.GameProfile profile) { return new ServerPlayer(level, profile); }
}
