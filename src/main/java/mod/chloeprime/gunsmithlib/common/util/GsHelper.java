/*
 * Shared helpers for the pack extension and scripting code: the Gson that reads extension objects,
 * turning a gun item and stack into GunInfo, color parsing, a server-thread check, and the Lua
 * modify_property call that gun and attachment scripting both go through.
 */
package mod.chloeprime.gunsmithlib.common.util;

import cn.chloeprime.commons.lang4.StringName;

import com.google.gson.*;
import com.tacz.guns.api.TimelessAPI;
import com.tacz.guns.api.item.IGun;

import java.util.Optional;

import mod.chloeprime.gunsmithlib.api.util.GunInfo;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.server.ServerLifecycleHooks;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector4f;
import org.luaj.vm2.*;
import org.luaj.vm2.lib.jse.*;

public final class GsHelper {
    /** Reads the mod's object in pack data; StringName and ResourceLocation (map keys too) are strings. */
    public static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(StringName.class, (JsonDeserializer<StringName>) (json, type, context) -> StringName.of(json.getAsString()))
            .registerTypeAdapter(ResourceLocation.class, (JsonDeserializer<ResourceLocation>) (json, type, context) -> new ResourceLocation(json.getAsString()))
            .create();

    public static Optional<GunInfo> unpack(IGun gunItem, ItemStack stack) {
        // Empty when the gun id has no registered index, so a GunInfo always carries an index.
        return TimelessAPI.getCommonGunIndex(gunItem.getGunId(stack)).map(index -> new GunInfo(stack, gunItem, index));
    }

    /** 0..255 RGB or RGBA to 0..1 components; alpha 1 when absent. */
    @Nullable
    public static Vector4f parseDataColor(int @Nullable [] color) {
        // Needs at least three elements. For example, {255, 128, 0} gives (1, 0.502, 0, 1); div
        // works in place on the new vector and returns it.
        return color == null ? null : new Vector4f(color[0], color[1], color[2], color.length > 3 ? color[3] : 255).div(255);
    }

    public static Optional<ServerLevel> checkThreadIsServerThreadAndGetOverworld() {
        // Empty when no server is running, because getCurrentServer then returns null; otherwise
        // the server must pass m_18695_ before m_129783_ is taken.
        return Optional.ofNullable(ServerLifecycleHooks.getCurrentServer())
                .filter(MinecraftServer::m_18695_)
                .map(MinecraftServer::m_129783_);
    }

    /** The gun's script may change the value in modify_property(entity, name, value). */
    public static <T> T modifyProperty(GunInfo gun, LivingEntity entity, String name, Class<T> type, T value) {
        // Passes the entity, the property name and the coerced current value as the script's three
        // arguments.
        return callModifyProperty(gun.index().getScript(), type, value,
                CoerceJavaToLua.coerce(entity), LuaValue.valueOf(name), CoerceJavaToLua.coerce(value));
    }

    /** The result of the script's modify_property as the type, else the value. */
    public static <T> T callModifyProperty(@Nullable LuaTable script, Class<T> type, T value, LuaValue... args) {
        // get on a LuaTable gives NIL for a missing key, and NIL is not a function, so both a
        // missing script and a missing hook fall back to value.
        var function = script == null ? LuaValue.NIL : script.get("modify_property");
        // Only the first return value is used and converted to type; a Lua error raised by the
        // script propagates as LuaError.
        return function.isfunction() ? type.cast(CoerceLuaToJava.coerce(function.invoke(args).arg1(), type)) : value;
    }
}
