// Stand-in: Forge's LazyOptional.
package net.minecraftforge.common.util;

import java.util.function.Supplier;

public record LazyOptional<T>(Supplier<T> supplier) {
  public static <T> LazyOptional<T> of(Supplier<T> supplier) { return new LazyOptional<>(supplier); }
  public static <T> LazyOptional<T> empty() { return new LazyOptional<>(() -> null); }
  /**
   * Calls the supplier on every resolve, while Forge caches the value.
   */
  public java.util.Optional<T> resolve() { return java.util.Optional.ofNullable(supplier.get()); }
  public <X> LazyOptional<X> cast() { return (LazyOptional<X>) this; }
}
