// Stand-in for Minecraft 1.20.1's Level (class_1937): block states by position, air elsewhere.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public abstract class class_1937 implements class_1922 {
    public final boolean field_9236;
    protected long gameTime;
    private final Map<Long, class_2680> blocks = new HashMap<>();

    protected class_1937(boolean clientSide) {
        field_9236 = clientSide;
    }

    public long method_8510() {
        return gameTime;
    }

    public int method_31600() {
        // Fixed here, while the game takes this height from the level's dimension type.
        return 320;
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        // Any position never passed to setBlock reads as air here, while the game reads the block
        // from the loaded chunk.
        return blocks.getOrDefault(pos.method_10063(), class_2246.AIR.defaultBlockState());
    }

    public void setBlock(class_2338 pos, class_2680 state) {
        blocks.put(pos.method_10063(), state);
    }

    // The host's plain collision: each axis of a move that would enter a solid block is cut, Y first.
    public class_243 collide(class_238 box, class_243 movement) {
        double dy = blocked(box.method_989(0, movement.field_1351, 0)) ? 0 : movement.field_1351;
        box = box.method_989(0, dy, 0);
        double dx = blocked(box.method_989(movement.field_1352, 0, 0)) ? 0 : movement.field_1352;
        box = box.method_989(dx, 0, 0);
        double dz = blocked(box.method_989(0, 0, movement.field_1350)) ? 0 : movement.field_1350;
        return new class_243(dx, dy, dz);
    }

    private boolean blocked(class_238 box) {
        for (int x = class_3532.method_15357(box.field_1323); x < box.field_1320; x++) {
            for (int y = class_3532.method_15357(box.field_1322); y < box.field_1325; y++) {
                for (int z = class_3532.method_15357(box.field_1321); z < box.field_1324; z++) {
                    if (method_8320(new class_2338(x, y, z)).method_26225()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
