// Stand-in for Minecraft's BlockState.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.Map;

/** A block's properties and their values. */
public final class BlockState {
    private final Map<Property<?>, Object> values;

    /** A block property, such as its facing. */
    public record Property<T>(String name) {
    }

    public BlockState() {
        this(Map.of());
    }

    private BlockState(Map<Property<?>, Object> values) {
        this.values = values;
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(Property<T> property) {
        return (T) values.get(property);
    }

    public <T> BlockState setValue(Property<T> property, T value) {
        Map<Property<?>, Object> changed = new HashMap<>(values);
        changed.put(property, value);
        return new BlockState(changed);
    }
}
