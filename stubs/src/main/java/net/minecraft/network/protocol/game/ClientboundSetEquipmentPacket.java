// Stand-in for Minecraft's ClientboundSetEquipmentPacket.
package net.minecraft.network.protocol.game;

import com.mojang.datafixers.util.Pair;

import java.util.List;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.network.protocol.Packet;

/** What an entity holds, slot by slot. */
public record ClientboundSetEquipmentPacket(int getEntity, List<Pair<EquipmentSlot, ItemStack>> getSlots) implements Packet<ClientGamePacketListener> {
    @Override
    public void handle(ClientGamePacketListener listener) {
        listener.handleSetEquipment(this);
    }
}
