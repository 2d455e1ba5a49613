// Stand-in: Forge's CraftingHelper, {"item": id} only.
package net.minecraftforge.common.crafting;

import net.minecraft.resources.ResourceLocation;

public final class CraftingHelper {
  public static net.minecraft.world.item.crafting.Ingredient getIngredient(com.google.gson.JsonElement json, boolean allowEmpty) {
    // allowEmpty is ignored here.
    return new net.minecraft.world.item.crafting.Ingredient(java.util.List.of(new ResourceLocation(json.getAsJsonObject().get("item").getAsString())));
  }
}
