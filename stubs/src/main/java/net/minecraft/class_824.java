// Stand-in for Minecraft 1.20.1's BlockEntityRenderDispatcher (class_824): records what it draws.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_824 {
    public final List<class_2586> drawn = new ArrayList<>();

    public <E extends class_2586> void method_3555(E blockEntity, float partialTick, class_4587 poseStack,
                                                  class_4597 bufferSource) {
        drawn.add(blockEntity);
    }
}
