/*
 * Patches luaj's JavaMember argument conversion for Java varargs methods. The constructor hook
 * records the component type of the vararg parameter. In convertArgs, the argument array length
 * becomes the fixed-parameter count plus one slot when a varargs coercion exists. The varargs
 * coercion call is also wrapped: when exactly one argument follows the fixed ones and it is a Lua
 * table, its array part is unpacked into a Java array of that component type. Otherwise the
 * trailing arguments are packed into a table as before. The fixed-argument count and the varargs
 * coercion are read by reflection from the superclass and memoized per instance.
 */
package mod.chloeprime.gunsmithlib.mixin.common.luaj.bugfix;

import com.google.common.base.Suppliers;
import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import java.lang.reflect.Array;
import java.util.Optional;
import java.util.function.Supplier;

import org.luaj.vm2.LuaTable;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.jse.CoerceLuaToJava;
import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Coerce;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Slice;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@SuppressWarnings("ConstantValue")
@Mixin(targets = "org.luaj.vm2.lib.jse.JavaMember", remap = false)
public class MixinJavaMember
{
    /**
     * Memoized so the reflective read of the fixedargs array happens once per member; the value is
     * the number of non-vararg parameters.
     */
    @Unique
    private final Supplier<Integer> gunsmith$fixedArgsLength = Suppliers.memoize(
            () -> gunsmith$getField("fixedargs", Object[].class).length
    );
    // On one line: spread over lines, the last initialiser makes Mixin drop the ones above it.
    @Unique private final Supplier<Object> gunsmith$varargs = Suppliers.memoize(() -> gunsmith$getField("varargs", Object.class));
    /**
     * Component type of the vararg parameter, such as String for a String... parameter; null when
     * the member is not varargs.
     */
    @Unique
    private Class<?> gunsmith$exactVarargType;

    @Inject(method = "<init>", at = @At("TAIL"))
    private void getVarargElementInfo(Class<?>[] params, int modifiers, CallbackInfo ci) {
        // A varargs member's last parameter is an array, so params must be non-empty here and its
        // last element's component type is taken.
        if ((modifiers & Opcodes.ACC_VARARGS) != 0){
            gunsmith$exactVarargType = params[params.length - 1].getComponentType();
        }else{
            gunsmith$exactVarargType = null;
        }
    }


    /**
     * [BUG fix]<br/>
     * 兼容变长参数：最后一个参数是表时，将其解包为Java数组
     */
    @WrapOperation(
            require = 0,
            method = "convertArgs", at = @At(
            value = "INVOKE", ordinal = 2, target = "Lorg/luaj/vm2/lib/jse/CoerceLuaToJava$Coercion;coerce(Lorg/luaj/vm2/LuaValue;)Ljava/lang/Object;"
    ))
    private Object fixVarargCoerce(@Coerce Object coercion, LuaValue ignored, Operation<Object> original, Varargs args) {
        // A non-null result is the unpacked Java array and is returned in place of the usual
        // coercion.
        var compat = gunsmith$coerceVarArgsCompat(args);
        if (compat != null) {
            return compat;
        }

        // 以下代码是原代码片段，行为未经修改
        // original: coerce(lv.arg(fixedargs.length+1))
        var base = gunsmith$fixedArgsLength.get();
        // Example: with 2 fixed parameters and 5 Lua arguments, argc is 3 and Lua arguments 3 to 5
        // land in table slots 1 to 3; if fewer arguments than fixed parameters arrive, argc is
        // negative and the table stays empty.
        var argc = args.narg() - base;
        var argv = new LuaTable();
        for ( int i=0; i<argc; i++ )
            argv.set(i+1,args.arg(base+i+1));
        return original.call(coercion, argv);
    }

    /**
     * [BUG fix]<br/>
     * 参数数组长度为固定参数数量，有变长参数时再加一位
     */
    @ModifyExpressionValue(
            require = 0,
            method = "convertArgs", at = @At(
            value = "INVOKE", target = "Ljava/lang/Math;max(II)I"
    ), slice = @Slice(
            from = @At(value = "INVOKE", target = "Lorg/luaj/vm2/Varargs;narg()I"),
            to = @At(value = "FIELD", ordinal = 1, opcode = Opcodes.GETFIELD, target = "Lorg/luaj/vm2/lib/jse/JavaMember;varargs:Lorg/luaj/vm2/lib/jse/CoerceLuaToJava$Coercion;")
    ))
    private int addEmptyArrayForVararg(int original) {
        // The extra slot holds the vararg array, so it is added even when no vararg values were
        // passed, but only for members with a varargs coercion.
        var needsExtraArg = gunsmith$varargs.get() != null;
        return gunsmith$fixedArgsLength.get() + (needsExtraArg ? 1 : 0);
    }

    /**
     * Looks the field up on the direct superclass of the runtime class and casts its value; a null
     * field value yields null.
     */
    @Unique
    private <T> T gunsmith$getField(String field, Class<T> type) {
        try {
            return Optional
                    .ofNullable(getClass().getSuperclass().getDeclaredField(field).get(this))
                    .map(type::cast)
                    .orElse(null);
        } catch (IllegalAccessException | NoSuchFieldException ex) {
            // Checked reflection failures are rethrown unchecked so they can leave the memoizing
            // supplier lambdas.
            throw new SecurityException("?", ex);
        }
    }

    @Unique
    private Object gunsmith$coerceVarArgsCompat(Varargs args) {
        // Only the case of a single argument after the fixed ones is handled; with 2 fixed
        // parameters, narg must be 3.
        if (args.narg() != gunsmith$fixedArgsLength.get() + 1)
            return null;

        var tail = args.arg(args.narg());
        // Any non-table tail, such as a plain number, falls through to null and the original
        // packing.
        if (tail instanceof LuaTable argArray) {
            // 结果是Array类型的LuaTable，解包到Java的原生Array
            var len = argArray.length();

            // An empty table becomes an empty array of the vararg component type.
            if (len == 0) {
                return Array.newInstance(gunsmith$exactVarargType, 0);
            }

            // Only the first element is test-coerced; a null result sends the call back to the
            // original path.
            if (CoerceLuaToJava.coerce(argArray.get(1), gunsmith$exactVarargType) == null)
                return null;

            // 元素类型可能是基本类型，因此通过Array.set写入
            var jArgv = Array.newInstance(gunsmith$exactVarargType, len);
            // Lua tables are 1-based, so Java index i reads table slot i+1.
            for (int i = 0; i<len; i++) {
                Array.set(jArgv, i, CoerceLuaToJava.coerce(argArray.get(i+1), gunsmith$exactVarargType));
            }
            return jArgv;
        }

        return null;
    }
}
