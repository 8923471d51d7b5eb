// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

/** A player, on either side: name, offline UUID, entity id, inventory, and the stack on the cursor. */
public class Player {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private final String name;
    private final UUID uuid;
    private final int id = NEXT_ID.getAndIncrement();
    private final Inventory inventory = new Inventory();
    /** The stack on the cursor, outside any slot. */
    public ItemStack carried = ItemStack.EMPTY;

    public Player(String name) {
        this.name = name;
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public UUID getUUID() {
        return uuid;
    }

    public int getId() {
        return id;
    }

    public String getPlainTextName() {
        return name;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return inventory.getItem(hand == InteractionHand.MAIN_HAND ? inventory.getSelectedSlot() : Inventory.SLOT_OFFHAND);
    }
}
