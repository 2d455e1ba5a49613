// Stand-in: the maker's StringName.
package cn.chloeprime.commons.lang4;

public record StringName(String name) {
  public static StringName of(String name) { return new StringName(name); }
}
