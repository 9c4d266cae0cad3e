// Stand-in for Minecraft 1.20.1's ClientLevel (class_638): its block entities and entities.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_638 extends class_1937 {
    public final List<class_2586> blockEntities = new ArrayList<>();
    public final List<class_1297> entities = new ArrayList<>();

    public class_638() {
        super(true);
    }

    public void addBlockEntity(class_2586 blockEntity) {
        blockEntity.level = this;
        blockEntities.add(blockEntity);
    }

    // The game time advances, then each entity counts and runs its tick.
    public void tick() {
        gameTime++;
        for (class_1297 entity : entities) {
            entity.field_6012++;
            entity.method_5773();
        }
    }
}
