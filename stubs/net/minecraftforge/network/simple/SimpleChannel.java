// Stand-in: Forge's SimpleChannel, client and server in one JVM.
package net.minecraftforge.network.simple;

import java.util.function.*;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.*;

public class SimpleChannel {
  private final java.util.Map<Class<?>, Consumer<Object>> messages = new java.util.HashMap<>();

  public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
      Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
    messages.put(type, message -> {
      var buffer = new FriendlyByteBuf();
      encoder.accept(type.cast(message), buffer);
      handler.accept(decoder.apply(buffer), NetworkEvent.Context::new);
    });
  }

  /**
   * Ignores the target, and the handler runs at once on this thread, with no network.
   */
  public void send(PacketDistributor.PacketTarget target, Object message) { messages.get(message.getClass()).accept(message); }
}
