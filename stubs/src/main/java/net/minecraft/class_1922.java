// Stand-in for Minecraft 1.20.1's BlockGetter (class_1922).
package net.minecraft;

import java.util.function.BiFunction;
import java.util.function.Function;

public interface class_1922 {
    class_2680 method_8320(class_2338 pos);

    // Visits, in order, each block that the segment passes through; the first non-null answer wins.
    static <T, C> T method_17744(class_243 from, class_243 to, C context, BiFunction<C, class_2338, T> visitor,
                                 Function<C, T> onMiss) {
        double[] start = {from.field_1352, from.field_1351, from.field_1350};
        double[] delta = {to.field_1352 - start[0], to.field_1351 - start[1], to.field_1350 - start[2]};
        int[] cell = new int[3], step = new int[3];
        double[] next = new double[3], span = new double[3];
        for (int axis = 0; axis < 3; axis++) {
            cell[axis] = class_3532.method_15357(start[axis]);
            step[axis] = (int) Math.signum(delta[axis]);
            span[axis] = step[axis] == 0 ? Double.POSITIVE_INFINITY : 1.0 / Math.abs(delta[axis]);
            next[axis] = step[axis] > 0 ? (cell[axis] + 1 - start[axis]) * span[axis]
                    : step[axis] < 0 ? (start[axis] - cell[axis]) * span[axis] : Double.POSITIVE_INFINITY;
        }
        // When from equals to, the start block is still visited here, while the game returns
        // onMiss without visiting any block.
        while (true) {
            T result = visitor.apply(context, new class_2338(cell[0], cell[1], cell[2]));
            if (result != null) {
                return result;
            }
            int axis = next[0] <= next[1] ? (next[0] <= next[2] ? 0 : 2) : (next[1] <= next[2] ? 1 : 2);
            if (next[axis] > 1.0) {
                return onMiss.apply(context);
            }
            cell[axis] += step[axis];
            next[axis] += span[axis];
        }
    }
}
