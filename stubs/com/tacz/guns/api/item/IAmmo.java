// Stand-in: the gun mod's IAmmo.
package com.tacz.guns.api.item;

public interface IAmmo {
  boolean isAmmoOfGun(net.minecraft.world.item.ItemStack gun, net.minecraft.world.item.ItemStack ammo);
}
