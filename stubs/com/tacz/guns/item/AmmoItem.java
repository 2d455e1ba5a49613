// Stand-in: the gun mod's ammo item.
package com.tacz.guns.item;

import com.tacz.guns.api.TimelessAPI;
import net.minecraft.world.item.*;

public class AmmoItem extends Item implements com.tacz.guns.api.item.IAmmo {
  public AmmoItem() { super(new Properties()); }

  public boolean isAmmoOfGun(ItemStack gun, ItemStack ammo) {
    var index = TimelessAPI.GUNS.get(gun.tag.get("GunId"));
    return index != null && ammo.tag.get("AmmoId").equals(index.getGunData().getAmmoId());
  }
}
