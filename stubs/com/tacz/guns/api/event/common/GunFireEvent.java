// Stand-in: the gun mod's GunFireEvent.
package com.tacz.guns.api.event.common;

public record GunFireEvent(net.minecraft.world.entity.LivingEntity getShooter, net.minecraft.world.item.ItemStack getGunItemStack)
    implements net.minecraftforge.eventbus.api.Event {}
