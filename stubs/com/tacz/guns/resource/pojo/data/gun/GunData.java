// Stand-in: the gun mod's GunData.
package com.tacz.guns.resource.pojo.data.gun;

public class GunData {
  private String ammo;
  public net.minecraft.resources.ResourceLocation getAmmoId() { return ammo == null ? null : new net.minecraft.resources.ResourceLocation(ammo); }
}
