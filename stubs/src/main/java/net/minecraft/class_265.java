// Stand-in for Minecraft 1.20.1's VoxelShape (class_265): one box or none.
package net.minecraft;

public class class_265 {
    public static final class_265 EMPTY = new class_265(null);
    public static final class_265 BLOCK = new class_265(new class_238(0, 0, 0, 1, 1, 1));
    private final class_238 box;

    private class_265(class_238 box) {
        this.box = box;
    }

    public boolean method_1110() {
        return box == null;
    }

    // The segment from start to end against the box placed at pos; null on a miss.
    public class_3965 method_1092(class_243 start, class_243 end, class_2338 pos) {
        if (box == null) {
            return null;
        }
        class_238 placed = box.method_989(pos.method_10263(), pos.method_10264(), pos.method_10260());
        double[] min = {placed.field_1323, placed.field_1322, placed.field_1321};
        double[] max = {placed.field_1320, placed.field_1325, placed.field_1324};
        double[] from = {start.field_1352, start.field_1351, start.field_1350};
        double[] delta = {end.field_1352 - from[0], end.field_1351 - from[1], end.field_1350 - from[2]};
        double enter = 0.0, exit = 1.0;
        for (int axis = 0; axis < 3; axis++) {
            if (delta[axis] == 0.0) {
                if (from[axis] < min[axis] || from[axis] > max[axis]) {
                    return null;
                }
                continue;
            }
            double first = (min[axis] - from[axis]) / delta[axis], second = (max[axis] - from[axis]) / delta[axis];
            enter = Math.max(enter, Math.min(first, second));
            exit = Math.min(exit, Math.max(first, second));
        }
        // The hit carries no location, face or block position here, while the game's
        // BlockHitResult has all three.
        return enter <= exit ? new class_3965() : null;
    }
}
