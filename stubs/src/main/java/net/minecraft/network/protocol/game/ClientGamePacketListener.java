// Stand-in for Minecraft's ClientGamePacketListener.
package net.minecraft.network.protocol.game;

/** The client's side of the game protocol: one handler per clientbound packet. */
public interface ClientGamePacketListener {
    void handleContainerContent(ClientboundContainerSetContentPacket packet);

    void handleContainerSetSlot(ClientboundContainerSetSlotPacket packet);

    void handleSetCursorItem(ClientboundSetCursorItemPacket packet);

    void handleSetEquipment(ClientboundSetEquipmentPacket packet);

    void handleBundlePacket(ClientboundBundlePacket packet);

    void handleBlockEntityData(ClientboundBlockEntityDataPacket packet);

    void handleOpenBook(ClientboundOpenBookPacket packet);

    void handleSystemChat(ClientboundSystemChatPacket packet);
}
