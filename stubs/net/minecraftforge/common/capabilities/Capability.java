// Stand-in: Forge's Capability, a key.
package net.minecraftforge.common.capabilities;

public final class Capability<T> {}
