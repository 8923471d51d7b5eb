// Stand-in for Minecraft's ValueInput.
package net.minecraft.world.level.storage;

import net.minecraft.nbt.CompoundTag;

/** Saved or synced data, read by key. */
public record ValueInput(CompoundTag tag) {
    public int getIntOr(String key, int defaultValue) {
        return tag.getIntOr(key, defaultValue);
    }
}
