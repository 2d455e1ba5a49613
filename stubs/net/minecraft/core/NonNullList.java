// Stand-in: Minecraft's NonNullList.
package net.minecraft.core;

/**
 * Accepts nulls here, unlike Minecraft's NonNullList, which rejects them.
 */
public class NonNullList<E> extends java.util.ArrayList<E> {
  public static <E> NonNullList<E> m_182647_(int capacity) { return new NonNullList<>(); }
}
