// Stand-in: Minecraft's Ingredient, as item ids.
package net.minecraft.world.item.crafting;

public record Ingredient(java.util.List<net.minecraft.resources.ResourceLocation> items) {}
