// Stand-in for Minecraft's Items.
package net.minecraft.world.item;

/** The items that the mod and its host use. */
public final class Items {
    public static final Item AIR = new Item("air");
    public static final Item WRITABLE_BOOK = new Item("writable_book");
    public static final Item WRITTEN_BOOK = new Item("written_book");

    private Items() {
    }
}
