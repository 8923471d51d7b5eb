// Stand-in for Minecraft's EquipmentSlot (the hands).
package net.minecraft.world.entity;

/** Where an entity holds an item. */
public enum EquipmentSlot {
    MAINHAND, OFFHAND
}
