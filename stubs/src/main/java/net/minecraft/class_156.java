// Stand-in for Minecraft 1.20.1's Util (class_156): a pool of background workers, as in the game.
package net.minecraft;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;

public final class class_156 {
    private static final ExecutorService BACKGROUND = new ForkJoinPool();

    private class_156() {
    }

    public static ExecutorService method_18349() {
        return BACKGROUND;
    }
}
