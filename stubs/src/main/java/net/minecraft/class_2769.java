// Stand-in for Minecraft 1.20.1's Property (class_2769): a key of block-state values.
package net.minecraft;

public abstract class class_2769<T extends Comparable<T>> {
}
