// Stand-in for Minecraft 1.20.1's Entity (class_1297): a 0.25-block box at a position, with a delta movement.
package net.minecraft;

public abstract class class_1297 {
    private static int lastId;
    private final int id = ++lastId;
    private final class_1937 level;
    public int field_6012;
    public class_243 deltaMovement = class_243.field_1353;
    private class_243 position;
    private class_238 box;

    public class_1297(class_1299<?> type, class_1937 level) {
        this.level = level;
        method_5814(0, 0, 0);
    }

    public class_1937 method_37908() {
        return level;
    }

    public boolean method_5799() {
        return level.method_8320(class_2338.containing(position.field_1352, position.field_1351, position.field_1350)).method_26204() == class_2246.WATER;
    }

    public int method_5628() {
        return id;
    }

    public class_243 method_19538() {
        return position;
    }

    public final class_238 method_5829() {
        return box;
    }

    public void method_5814(double x, double y, double z) {
        position = new class_243(x, y, z);
        // The box is always 0.25 wide and high here, while the game sizes an entity's box from its
        // type's dimensions.
        box = new class_238(x - 0.125, y, z - 0.125, x + 0.125, y + 0.25, z + 0.125);
    }

    public final double method_23317() {
        return position.field_1352;
    }

    public final double method_23318() {
        return position.field_1351;
    }

    public final double method_23321() {
        return position.field_1350;
    }

    public void method_5784(class_1313 type, class_243 movement) {
        class_243 allowed = level.collide(box, movement);
        method_5814(method_23317() + allowed.field_1352, method_23318() + allowed.field_1351,
                method_23321() + allowed.field_1350);
    }

    /**
     * Empty here, while the game's entity tick runs baseTick.
     */
    public void method_5773() {
    }
}
