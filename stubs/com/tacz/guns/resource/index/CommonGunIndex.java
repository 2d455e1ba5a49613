// Stand-in: the gun mod's gun index.
package com.tacz.guns.resource.index;

public record CommonGunIndex(com.tacz.guns.resource.pojo.data.gun.GunData getGunData, org.luaj.vm2.LuaTable getScript) {}
