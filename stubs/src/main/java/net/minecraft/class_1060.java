// Stand-in for Minecraft 1.20.1's TextureManager (class_1060): records each texture it loaded.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

public class class_1060 {
    public final List<class_2960> loaded = Collections.synchronizedList(new ArrayList<>());

    public CompletableFuture<Void> method_18168(class_2960 id, Executor executor) {
        // Records the id only and loads nothing, unlike the game's texture manager.
        return CompletableFuture.runAsync(() -> loaded.add(id), executor);
    }
}
