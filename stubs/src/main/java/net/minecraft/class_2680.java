// Stand-in for Minecraft 1.20.1's BlockState (class_2680), with the members of BlockStateBase and StateHolder.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2680 {
    private static int nextId;
    final int id = nextId++;
    private final class_2248 block;
    private final Map<class_2769<?>, Comparable<?>> values;

    class_2680(class_2248 block, Map<class_2769<?>, Comparable<?>> values) {
        this.block = block;
        this.values = values;
    }

    public class_2248 method_26204() {
        return block;
    }

    public <T extends Comparable<T>> boolean method_28498(class_2769<T> property) {
        return values.containsKey(property);
    }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T method_11654(class_2769<T> property) {
        // A property the state lacks gives null here, while the game throws
        // IllegalArgumentException.
        return (T) values.get(property);
    }

    public <T extends Comparable<T>> class_2680 setValue(class_2769<T> property, T value) {
        Map<class_2769<?>, Comparable<?>> changed = new HashMap<>(values);
        // Adds a property the state lacks, while the game throws.
        changed.put(property, value);
        return block.state(changed);
    }

    public boolean method_26215() {
        return block == class_2246.AIR;
    }

    public boolean method_26225() {
        return block.solid;
    }

    public class_265 method_26201(class_1922 level, class_2338 pos) {
        return block.solid ? class_265.BLOCK : class_265.EMPTY;
    }
}
