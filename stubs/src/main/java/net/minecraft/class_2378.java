// Stand-in for Minecraft 1.20.1's Registry (class_2378), with IdMap's getId; register is host-only.
package net.minecraft;

public interface class_2378<T> {
    int method_10206(T value);

    <V extends T> V register(V value);
}
