// Stand-in for Minecraft's LightCoordsUtil.
package net.minecraft.util;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

/** Packs block and sky light (0 to 15 each) into the light value that vertices carry. */
public final class LightCoordsUtil {
    public static final int FULL_BRIGHT = pack(15, 15);

    private LightCoordsUtil() {
    }

    public static int pack(int block, int sky) {
        return block << 4 | sky << 20;
    }

    public static int getLightCoords(Level level, BlockPos pos) {
        return pack(level.blockLight.getOrDefault(pos, 0), 15);
    }
}
