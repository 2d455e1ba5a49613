// Stand-in: the gun mod's items.
package com.tacz.guns.init;

import com.tacz.guns.item.*;

public final class ModItems {
  public static final com.tacz.guns.api.item.gun.AbstractGunItem MODERN_KINETIC_GUN = new com.tacz.guns.api.item.gun.AbstractGunItem();
  public static final AttachmentItem ATTACHMENT = new AttachmentItem();
  public static final AmmoItem AMMO = new AmmoItem();
}
