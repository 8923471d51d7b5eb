// Stand-in for Minecraft's Level (server or client): its block entities, light and players.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.network.protocol.Packet;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.entity.BlockEntity;

import org.jspecify.annotations.Nullable;

/** A world: the block entities in it, the light at each block, and on the server the players in it. */
public class Level implements HolderLookup.Provider {
    public final boolean isClientSide;
    /** The players who hear of changes in this level; the client's level has none. */
    public final List<ServerPlayer> players = new ArrayList<>();
    /** Block light by position, 0 where unset; sky light is full everywhere. */
    public final Map<BlockPos, Integer> blockLight = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();

    public Level(boolean isClientSide) {
        this.isClientSide = isClientSide;
    }

    public void setBlockEntity(BlockEntity blockEntity) {
        blockEntity.setLevel(this);
        blockEntities.put(blockEntity.getBlockPos(), blockEntity);
    }

    public @Nullable BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    public Collection<BlockEntity> getBlockEntities() {
        return blockEntities.values();
    }

    /** On the server, sends the block entity's update packet, if it has one, to every player. */
    public void sendBlockUpdated(BlockPos pos) {
        BlockEntity blockEntity = blockEntities.get(pos);
        Packet<?> packet = isClientSide || blockEntity == null ? null : blockEntity.getUpdatePacket();
        if (packet != null) {
            players.forEach(player -> player.connection.send(packet));
        }
    }
}
