// Stand-in for Minecraft's CustomModelData.
package net.minecraft.world.item.component;

import java.util.List;

/** Values that item model definitions can select on. */
public record CustomModelData(List<Float> floats, List<Boolean> flags, List<String> strings, List<Integer> colors) {
}
