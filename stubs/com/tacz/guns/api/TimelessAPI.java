// Stand-in: the gun mod's TimelessAPI and pack loader.
package com.tacz.guns.api;

import com.google.gson.Gson;
import com.tacz.guns.resource.index.*;
import java.nio.file.*;
import java.util.*;
import net.minecraft.resources.ResourceLocation;

public final class TimelessAPI {
  public static final Map<ResourceLocation, CommonGunIndex> GUNS = new TreeMap<>(Comparator.comparing(Object::toString));
  public static final Map<ResourceLocation, CommonAttachmentIndex> ATTACHMENTS = new TreeMap<>(Comparator.comparing(Object::toString));

  public static Optional<CommonGunIndex> getCommonGunIndex(ResourceLocation id) { return Optional.ofNullable(GUNS.get(id)); }
  public static Optional<CommonAttachmentIndex> getCommonAttachmentIndex(ResourceLocation id) { return Optional.ofNullable(ATTACHMENTS.get(id)); }

  public static void loadPack(Path pack) throws Exception {
    List<Path> files;
    try (var walk = Files.walk(pack)) { files = walk.filter(it -> it.toString().endsWith(".json")).toList(); }
    for (var json : files) {
      var name = pack.relativize(json).toString().replace(".json", "").split("[/\\\\]", 3);
      var id = new ResourceLocation(name[1], name[2].replace('\\', '/'));
      var lua = Path.of(json.toString().replace(".json", ".lua"));
      var script = Files.exists(lua) ? org.luaj.vm2.lib.jse.JsePlatform.standardGlobals().load(Files.readString(lua), id.toString()).call().checktable() : null;
      var data = Files.readString(json);
      if (name[0].equals("guns")) GUNS.put(id, new CommonGunIndex(new Gson().fromJson(data, com.tacz.guns.resource.pojo.data.gun.GunData.class), script));
      else ATTACHMENTS.put(id, new CommonAttachmentIndex(new Gson().fromJson(data, com.tacz.guns.resource.pojo.data.attachment.AttachmentData.class), script));
    }
  }
}
