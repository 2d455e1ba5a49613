// Stand-in: the gun mod's GunShootEvent.
package com.tacz.guns.api.event.common;

public record GunShootEvent(net.minecraft.world.entity.LivingEntity getShooter, net.minecraft.world.item.ItemStack getGunItemStack)
    implements net.minecraftforge.eventbus.api.Event {}
