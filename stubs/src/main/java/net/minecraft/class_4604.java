// Stand-in for Minecraft 1.20.1's Frustum (class_4604): the half-space in front of the camera.
package net.minecraft;

public class class_4604 {
    private final class_243 eye;
    private final class_243 look;

    public class_4604(class_4184 camera) {
        eye = camera.method_19326();
        look = camera.look();
    }

    // Visible when the box corner farthest along the look direction lies in front of the camera.
    public boolean method_23093(class_238 box) {
        double x = look.field_1352 > 0 ? box.field_1320 : box.field_1323;
        double y = look.field_1351 > 0 ? box.field_1325 : box.field_1322;
        double z = look.field_1350 > 0 ? box.field_1324 : box.field_1321;
        return (x - eye.field_1352) * look.field_1352 + (y - eye.field_1351) * look.field_1351
                + (z - eye.field_1350) * look.field_1350 > 0;
    }
}
