// Stand-in for Minecraft 1.20.1's Camera (class_4184): a position and a look direction, set by the host.
package net.minecraft;

public class class_4184 {
    private class_243 position = class_243.field_1353;
    private class_243 look = new class_243(0, 0, 1);
    private boolean initialized;

    public void setup(class_243 position, class_243 look) {
        this.position = position;
        this.look = look;
        initialized = true;
    }

    public boolean method_19332() {
        return initialized;
    }

    public class_243 method_19326() {
        return position;
    }

    public class_243 look() {
        return look;
    }
}
