// Stand-in: Forge's event bus.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.Method;
import java.util.*;

public class IEventBus {
  private final List<Method> listeners = new java.util.concurrent.CopyOnWriteArrayList<>();

  public void register(Class<?> type) {
    for (var method : type.getMethods()) if (method.isAnnotationPresent(SubscribeEvent.class)) listeners.add(method);
  }

  public void post(Event event) {
    for (var listener : listeners) {
      try {
        // No priorities or cancellation, unlike Forge's bus.
        if (listener.getParameterTypes()[0].isInstance(event)) listener.invoke(null, event);
      } catch (ReflectiveOperationException e) {
        throw new IllegalStateException(e);
      }
    }
  }
}
