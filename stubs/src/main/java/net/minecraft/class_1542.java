// Stand-in for Minecraft 1.20.1's ItemEntity (class_1542): each tick it moves by its delta movement.
package net.minecraft;

public class class_1542 extends class_1297 {
    public class_1542(class_1937 level, double x, double y, double z) {
        super(null, level);
        method_5814(x, y, z);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // No gravity or drag here, unlike the game.
        this.method_5784(class_1313.SELF, deltaMovement);
    }

    @Override
    public String toString() {
        return "item at " + method_19538();
    }
}
