// Stand-in for Minecraft 1.20.1's Block (class_2248): solid blocks occlude and collide, others do not.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2248 {
    final boolean solid;
    final Map<Map<class_2769<?>, Comparable<?>>, class_2680> states = new HashMap<>();
    protected class_2680 defaultState = state(Map.of());

    public class_2248(boolean solid) {
        this.solid = solid;
    }

    public static int method_9507(class_2680 state) {
        return state.id;
    }

    public class_2680 defaultBlockState() {
        return defaultState;
    }

    // One state for each set of values, so equal states are the same object with the same id.
    class_2680 state(Map<class_2769<?>, Comparable<?>> values) {
        return states.computeIfAbsent(values, key -> new class_2680(this, key));
    }
}
