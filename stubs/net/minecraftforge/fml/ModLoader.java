// Stand-in: Forge's mod loading (see README).
package net.minecraftforge.fml;

import java.nio.file.Files;
import org.objectweb.asm.*;
import org.objectweb.asm.tree.*;

public final class ModLoader {
  private static boolean loaded;

  public static synchronized void loadMods() throws Exception {
    if (loaded) return;
    for (var root : net.minecraftforge.fml.loading.HostMixinService.modRoots()) {
      java.util.List<java.nio.file.Path> classes;
      try (var files = Files.walk(root)) { classes = files.filter(it -> it.toString().endsWith(".class")).toList(); }
      for (var file : classes) {
        var node = new ClassNode();
        new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_CODE);
        var name = Type.getObjectType(node.name).getClassName();
        for (var annotation : node.visibleAnnotations == null ? java.util.List.<AnnotationNode>of() : node.visibleAnnotations) {
          if (annotation.desc.equals("Lnet/minecraftforge/fml/common/Mod;")) Class.forName(name).getConstructor().newInstance();
          // Every subscriber goes on the Forge bus, while Forge honours the annotation's bus and
          // side values.
          if (annotation.desc.endsWith("Mod$EventBusSubscriber;")) net.minecraftforge.common.MinecraftForge.EVENT_BUS.register(Class.forName(name));
        }
      }
    }
    loaded = true;
  }
}
