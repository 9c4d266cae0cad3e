// Stand-in for Minecraft 1.20.1's ChestBlock (class_2281); FACING is a host-only name.
package net.minecraft;

public class class_2281 extends class_2248 {
    public static final class_2754<class_2745> field_10770 = new class_2754<>();
    public static final class_2754<class_2350> FACING = new class_2754<>();

    public class_2281() {
        super(true);
        defaultState = defaultState.setValue(field_10770, class_2745.field_12569).setValue(FACING, class_2350.NORTH);
    }

    // The side on which the other half of a double chest stands.
    public static class_2350 method_9758(class_2680 state) {
        class_2350 facing = state.method_11654(FACING);
        return state.method_11654(field_10770) == class_2745.LEFT ? facing.getClockWise() : facing.getCounterClockWise();
    }
}
