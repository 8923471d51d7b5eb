package com.sytavan.holybible;

import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBundlePacket;
import net.minecraft.network.protocol.game.ClientboundContainerSetContentPacket;
import net.minecraft.network.protocol.game.ClientboundContainerSetSlotPacket;
import net.minecraft.network.protocol.game.ClientboundSetCursorItemPacket;
import net.minecraft.network.protocol.game.ClientboundSetEquipmentPacket;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.WrittenBookContent;

import org.jspecify.annotations.Nullable;

/**
 * Splits inventory and equipment packets that carry two or more heavy written
 * books, so that each heavy book is sent in a packet of its own.
 */
public final class BiblePacketSplitter {
    /** Page count above which a written book counts as heavy. */
    private static final int HEAVY_PAGES = 1000;

    private BiblePacketSplitter() {
    }

    /** True when the item is a written book with more than {@link #HEAVY_PAGES} pages. */
    public static boolean isHeavy(ItemStack stack) {
        // This is null for anything that is not a written book, so such stacks never count as
        // heavy.
        WrittenBookContent content = stack.get(DataComponents.WRITTEN_BOOK_CONTENT);
        return content != null && content.pages().size() > HEAVY_PAGES;
    }

    /**
     * The packets to send in place of {@code packet}, or {@code null} to send it
     * unchanged.
     */
    @Nullable
    public static List<Packet<?>> split(Packet<?> packet) {
        // Any other packet type returns null and is sent as it is.
        if (packet instanceof ClientboundContainerSetContentPacket p) {
            return splitContent(p);
        }
        if (packet instanceof ClientboundSetEquipmentPacket p) {
            return splitEquipment(p);
        }
        // Bundled packets are split one level down.
        if (packet instanceof ClientboundBundlePacket p) {
            // Each sub-packet goes back through split, so a bundle nested in a bundle is handled
            // the same way.
            return splitBundle(p);
        }
        return null;
    }

    @Nullable
    private static List<Packet<?>> splitContent(ClientboundContainerSetContentPacket packet) {
        // Only split when two or more heavy books (slots plus cursor) share one packet.
        int heavy = isHeavy(packet.carriedItem()) ? 1 : 0;
        for (ItemStack stack : packet.items()) {
            heavy += isHeavy(stack) ? 1 : 0;
        }
        // With no heavy book, or just one, the packet goes out unchanged.
        if (heavy < 2) {
            return null;
        }

        List<ItemStack> light = new ArrayList<>(packet.items().size());
        List<Packet<?>> after = new ArrayList<>();
        for (int slot = 0; slot < packet.items().size(); slot++) {
            ItemStack stack = packet.items().get(slot);
            if (isHeavy(stack)) {
                // A heavy slot is sent empty here and filled by its own set-slot packet. That
                // packet must follow the content packet, or the empty slot would overwrite it.
                // Heavy books in slots 3 and 7 give one content packet, then two slot packets.
                light.add(ItemStack.EMPTY);
                after.add(new ClientboundContainerSetSlotPacket(
                        packet.containerId(), packet.stateId(), slot, stack));
            } else {
                light.add(stack);
            }
        }
        ItemStack carried = packet.carriedItem();
        if (isHeavy(carried)) {
            // The cursor is cleared in the content packet and restored by this packet, which is
            // sent afterwards.
            after.add(new ClientboundSetCursorItemPacket(carried));
            carried = ItemStack.EMPTY;
        }

        List<Packet<?>> result = new ArrayList<>();
        // The content packet comes first, so the per-slot packets after it win.
        result.add(new ClientboundContainerSetContentPacket(
                packet.containerId(), packet.stateId(), light, carried));
        result.addAll(after);
        return result;
    }

    @Nullable
    private static List<Packet<?>> splitEquipment(ClientboundSetEquipmentPacket packet) {
        // Only act when two or more heavy books are equipped in one packet.
        if (packet.getSlots().stream().filter(p -> isHeavy(p.getSecond())).count() < 2) {
            return null;
        }
        // Send every equipment slot in its own packet.
        List<Packet<?>> result = new ArrayList<>();
        for (Pair<EquipmentSlot, ItemStack> slot : packet.getSlots()) {
            // Every slot, heavy or not, gets its own packet: three equipped slots give three
            // packets.
            result.add(new ClientboundSetEquipmentPacket(packet.getEntity(), List.of(slot)));
        }
        return result;
    }

    /** Splits each sub-packet that needs it and rebundles the result. */
    @Nullable
    @SuppressWarnings("unchecked")
    private static List<Packet<?>> splitBundle(ClientboundBundlePacket bundle) {
        List<Packet<? super ClientGamePacketListener>> parts = new ArrayList<>();
        boolean changed = false;
        for (Packet<? super ClientGamePacketListener> sub : bundle.subPackets()) {
            List<Packet<?>> replaced = split(sub);
            if (replaced == null) {
                parts.add(sub);
            } else {
                changed = true;
                for (Packet<?> p : replaced) {
                    // split only ever builds clientbound game packets from a sub-packet of this
                    // type, so the cast holds.
                    parts.add((Packet<? super ClientGamePacketListener>) p);
                }
            }
        }
        // The parts are rebundled so the client still applies them together. If no sub-packet
        // changed, null sends the original bundle.
        return changed ? List.of(new ClientboundBundlePacket(parts)) : null;
    }
}
