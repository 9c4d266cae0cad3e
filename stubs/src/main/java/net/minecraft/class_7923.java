// Stand-in for Minecraft 1.20.1's BuiltInRegistries (class_7923): ids in the order of registration.
package net.minecraft;

import java.util.ArrayList;

public final class class_7923 {
    public static final class_2378<class_2396<?>> field_41180 = new Ids<>();
    public static final class_7922<class_1792> field_41178 = new Ids<>();

    private class_7923() {
    }

    private static final class Ids<T> extends ArrayList<T> implements class_7922<T> {
        @Override
        public int method_10206(T value) {
            return indexOf(value);
        }

        /**
         * Takes no resource key, unlike the game's registries, where each entry is registered
         * under one.
         */
        @Override
        public <V extends T> V register(V value) {
            add(value);
            return value;
        }
    }
}
