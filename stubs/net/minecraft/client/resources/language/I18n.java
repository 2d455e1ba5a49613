// Stand-in: Minecraft's I18n.
package net.minecraft.client.resources.language;

public class I18n {
  private static volatile net.minecraft.locale.Language language = new net.minecraft.locale.Language();
}
