// Stand-in for Minecraft 1.20.1's Util (class_156).
package net.minecraft;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;

public final class class_156 {
    private class_156() {
    }

    public static ExecutorService method_18349() {
        return ForkJoinPool.commonPool();
    }
}
