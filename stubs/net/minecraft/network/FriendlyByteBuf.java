// Stand-in: Minecraft's FriendlyByteBuf.
package net.minecraft.network;

public class FriendlyByteBuf {
  private final java.nio.ByteBuffer bytes = java.nio.ByteBuffer.allocate(64);
  private int read;
  public FriendlyByteBuf m_130130_(int value) { bytes.putInt(value); return this; }
  public int m_130242_() { read += 4; return bytes.getInt(read - 4); }
}
