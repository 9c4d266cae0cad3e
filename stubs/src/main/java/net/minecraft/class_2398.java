// Stand-in for Minecraft 1.20.1's ParticleTypes (class_2398), registered in this order.
package net.minecraft;

public final class class_2398 {
    public static final class_2396<class_2388> field_11217 = register(new class_2396<>()); // BLOCK
    public static final class_2396<class_2388> field_11206 = register(new class_2396<>()); // FALLING_DUST
    public static final class_2396<class_2392> field_11218 = register(new class_2396<>()); // ITEM
    public static final class_2400 field_11247 = register(new class_2400()); // BUBBLE
    public static final class_2400 field_11241 = register(new class_2400()); // BUBBLE_POP
    public static final class_2400 field_11238 = register(new class_2400()); // BUBBLE_COLUMN_UP
    public static final class_2400 field_11243 = register(new class_2400()); // CURRENT_DOWN
    public static final class_2400 field_11202 = register(new class_2400()); // SPLASH
    public static final class_2400 field_11210 = register(new class_2400()); // UNDERWATER
    public static final class_2400 field_11242 = register(new class_2400()); // RAIN
    public static final class_2400 field_11204 = register(new class_2400()); // CLOUD
    public static final class_2400 field_11251 = register(new class_2400()); // SMOKE
    public static final class_2400 field_11237 = register(new class_2400()); // LARGE_SMOKE
    public static final class_2400 field_17430 = register(new class_2400()); // CAMPFIRE_COSY_SMOKE
    public static final class_2400 field_17431 = register(new class_2400()); // CAMPFIRE_SIGNAL_SMOKE
    public static final class_2400 field_11232 = register(new class_2400()); // DRIPPING_WATER
    public static final class_2400 field_18306 = register(new class_2400()); // FALLING_WATER
    public static final class_2400 field_11223 = register(new class_2400()); // DRIPPING_LAVA
    public static final class_2400 field_18304 = register(new class_2400()); // FALLING_LAVA
    public static final class_2400 field_18305 = register(new class_2400()); // LANDING_LAVA
    public static final class_2400 field_11240 = register(new class_2400()); // FLAME
    public static final class_2400 field_22246 = register(new class_2400()); // SOUL_FIRE_FLAME
    public static final class_2400 field_27783 = register(new class_2400()); // SMALL_FLAME
    public static final class_2400 field_22247 = register(new class_2400()); // ASH
    public static final class_2400 field_23956 = register(new class_2400()); // WHITE_ASH
    public static final class_2400 field_22248 = register(new class_2400()); // CRIMSON_SPORE
    public static final class_2400 field_22249 = register(new class_2400()); // WARPED_SPORE
    public static final class_2400 field_28803 = register(new class_2400()); // SPORE_BLOSSOM_AIR
    public static final class_2400 field_28802 = register(new class_2400()); // FALLING_SPORE_BLOSSOM
    public static final class_2400 field_17741 = register(new class_2400()); // COMPOSTER

    private class_2398() {
    }

    /**
     * The game registers each type under a name, with other types before and among these, so this
     * order is not the game's registry order.
     */
    private static <T extends class_2396<?>> T register(T type) {
        return class_7923.field_41180.register(type);
    }
}
