// Stand-in: Forge's launcher: Mixin service and transforming class loader.
package net.minecraftforge.fml.loading;

import java.io.*;
import java.net.*;
import java.nio.file.Path;
import java.util.*;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.platform.*;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.mixin.MixinEnvironment.Phase;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;
import org.spongepowered.asm.util.IConsumer;

public class HostMixinService extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider, IGlobalPropertyService {
  private static final ClassLoader PARENT = HostMixinService.class.getClassLoader();
  private static final String PACKAGE = HostMixinService.class.getPackageName();
  private static final Map<IPropertyKey, Object> PROPERTIES = new HashMap<>();
  private static IMixinTransformer transformer;
  private static IConsumer<Phase> phases;

  /** The class folders holding a META-INF/mods.toml. */
  public static List<Path> modRoots() throws IOException {
    var roots = new ArrayList<Path>();
    // Only class-path folders holding mods.toml count as mods, while Forge also scans its mods
    // directory for jars.
    for (var url : Collections.list(PARENT.getResources("META-INF/mods.toml"))) roots.add(Path.of(URI.create(url.toString())).getParent().getParent());
    return roots;
  }

  static byte[] classBytes(String name) throws IOException {
    try (var in = PARENT.getResourceAsStream(name.replace('.', '/') + ".class")) {
      if (in == null) throw new FileNotFoundException(name);
      return in.readAllBytes();
    }
  }

  public String getName() { return "StandInHost"; }
  public boolean isValid() { return true; }
  public IClassProvider getClassProvider() { return this; }
  public IClassBytecodeProvider getBytecodeProvider() { return this; }
  /**
   * Mixin gets no transformer provider here, while Forge's launcher service supplies one.
   */
  public ITransformerProvider getTransformerProvider() { return null; }
  public IClassTracker getClassTracker() { return null; }
  public IMixinAuditTrail getAuditTrail() { return null; }
  public Collection<String> getPlatformAgents() { return List.of(Agent.class.getName()); }
  public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
  public InputStream getResourceAsStream(String name) { return PARENT.getResourceAsStream(name); }
  public URL[] getClassPath() { return new URL[0]; }
  public Class<?> findClass(String name) throws ClassNotFoundException { return findClass(name, true); }
  public Class<?> findClass(String name, boolean init) throws ClassNotFoundException { return Class.forName(name, init, ClassLoader.getSystemClassLoader()); }
  public Class<?> findAgentClass(String name, boolean init) throws ClassNotFoundException { return Class.forName(name, init, PARENT); }
  public ClassNode getClassNode(String name) throws IOException { return getClassNode(name, true, 0); }
  public ClassNode getClassNode(String name, boolean transform) throws IOException { return getClassNode(name, transform, 0); }

  public ClassNode getClassNode(String name, boolean transform, int flags) throws IOException {
    var node = new ClassNode();
    new org.objectweb.asm.ClassReader(classBytes(name)).accept(node, flags);
    return node;
  }

  private record Key(String name) implements IPropertyKey {}
  public IPropertyKey resolveKey(String name) { return new Key(name); }
  public <T> T getProperty(IPropertyKey key) { return getProperty(key, null); }
  public void setProperty(IPropertyKey key, Object value) { PROPERTIES.put(key, value); }
  public String getPropertyString(IPropertyKey key, String orElse) { return Objects.toString(getProperty(key), orElse); }
  public <T> T getProperty(IPropertyKey key, T orElse) { return (T) PROPERTIES.getOrDefault(key, orElse); }

  /** Side CLIENT: the integrated client runs the server too. */
  public static class Agent extends MixinPlatformAgentAbstract implements IMixinPlatformServiceAgent {
    public void init() {}
    public String getSideName() { return "CLIENT"; }
    public Collection<IContainerHandle> getMixinContainers() { return List.of(); }
    public void wire(Phase phase, IConsumer<Phase> consumer) { phases = consumer; }
  }

  /** The system class loader: boots Mixin on the first class, then defines each class transformed. */
  public static class Loader extends ClassLoader {
    private static boolean booted;

    public Loader(ClassLoader parent) { super(parent); }

    protected synchronized Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
      var url = PARENT.getResource(name.replace('.', '/') + ".class");
      // Ours: class folders (the mod, stubs, tests) and LuaJ; not the JDK, other jars or this package.
      boolean ours = url != null && (url.getProtocol().equals("file") || name.startsWith("org.luaj.")) && !name.startsWith(PACKAGE);
      if (!ours) return super.loadClass(name, resolve);
      var loaded = findLoadedClass(name);
      if (loaded != null) return loaded;
      try {
        if (!booted) boot();
        var bytes = transformer == null ? classBytes(name) : transformer.transformClassBytes(name, name, classBytes(name));
        return defineClass(name, bytes, 0, bytes.length);
      } catch (IOException e) {
        throw new ClassNotFoundException(name, e);
      }
    }

    private static void boot() throws IOException {
      booted = true;
      System.setProperty("mixin.service", HostMixinService.class.getName());
      org.spongepowered.asm.launch.MixinBootstrap.init();
      for (var root : modRoots()) {
        for (var config : root.toFile().list((folder, file) -> file.endsWith(".mixins.json"))) org.spongepowered.asm.mixin.Mixins.addConfiguration(config);
      }
      // Phases jump to DEFAULT when the first class loads, while under Forge the launcher advances
      // them as it starts.
      phases.accept(Phase.INIT);
      phases.accept(Phase.DEFAULT);
      transformer = ((HostMixinService) MixinService.getService()).getInternal(IMixinTransformerFactory.class).createTransformer();
      com.llamalad7.mixinextras.MixinExtrasBootstrap.init();
    }
  }
}
