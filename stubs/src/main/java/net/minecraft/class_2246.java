// Stand-in for Minecraft 1.20.1's Blocks (class_2246): the few blocks the host builds levels from.
package net.minecraft;

public final class class_2246 {
    public static final class_2248 AIR = new class_2248(false);
    public static final class_2248 STONE = new class_2248(true);
    public static final class_2248 WATER = new class_2248(false);
    public static final class_2281 CHEST = new class_2281();
    /**
     * Beacon has no collision here, unlike the game's.
     */
    public static final class_2248 BEACON = new class_2248(false);

    private class_2246() {
    }
}
