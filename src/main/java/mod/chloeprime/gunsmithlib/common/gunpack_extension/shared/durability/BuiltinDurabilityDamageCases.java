/*
 * Defines the two built-in durability damage case keys, shoot and fire, as mod-namespaced names
 * that are looked up in each item's damage case map.
 */
package mod.chloeprime.gunsmithlib.common.gunpack_extension.shared.durability;

import cn.chloeprime.commons.lang4.StringName;

import mod.chloeprime.gunsmithlib.GunsmithLib;

public final class BuiltinDurabilityDamageCases {
    public static final StringName SHOOT = StringName.of(GunsmithLib.loc("shoot").toString());
    public static final StringName FIRE = StringName.of(GunsmithLib.loc("fire").toString());
}
