/*
 * Runs an attachment's Lua modify_property hook over a property value, and hands the script the
 * gun stack that the attachment sits on.
 */
package mod.chloeprime.gunsmithlib.common.scripting.attachment;

import mod.chloeprime.gunsmithlib.api.util.*;
import mod.chloeprime.gunsmithlib.common.util.GsHelper;

import net.minecraft.world.entity.LivingEntity;

import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.jse.CoerceJavaToLua;

public final class AttachmentScripting {
    /** The attachment's script may change the value in modify_property(entity, name, value, gunStack). */
    public static <T> T modifyAttachmentProperty(GunInfo gun, AttachmentInfo attachment, LivingEntity entity, String name, Class<T> type, T value) {
        // Uses the attachment's script, not the gun's; with no script or no such function, the
        // value comes back unchanged.
        return GsHelper.callModifyProperty(attachment.index().getScript(), type, value, CoerceJavaToLua.coerce(entity),
                LuaValue.valueOf(name), CoerceJavaToLua.coerce(value), CoerceJavaToLua.coerce(gun.gunStack()));
    }
}
