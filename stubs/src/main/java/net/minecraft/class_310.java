// Stand-in for Minecraft 1.20.1's Minecraft client (class_310): one tick and one frame at a time, driven by the host.
package net.minecraft;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.loader.impl.StandInLoader;
import org.joml.Matrix4f;

public class class_310 implements Executor {
    private static class_310 instance;
    public class_638 field_1687;
    public final class_757 field_1773 = new class_757();
    public final class_702 particleEngine = new class_702();
    public final class_761 levelRenderer = new class_761(this);
    private final class_1060 textureManager = new class_1060();
    private final class_824 blockEntityRenderDispatcher = new class_824();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private class_4071 overlay;

    // As in the game, the loader's entrypoints run while the client is being created.
    public class_310() {
        instance = this;
        StandInLoader.invokeEntrypoints();
    }

    public static class_310 method_1551() {
        return instance;
    }

    public class_4071 method_18506() {
        return overlay;
    }

    public void setOverlay(class_4071 overlay) {
        this.overlay = overlay;
    }

    public class_1060 method_1531() {
        return textureManager;
    }

    public class_824 method_31975() {
        return blockEntityRenderDispatcher;
    }

    @Override
    public void execute(Runnable task) {
        // Tasks are always queued for the next tick here, while the game runs a task at once when
        // it is called on the game's own thread outside another task.
        tasks.add(task);
    }

    public void tick() {
        for (Runnable task; (task = tasks.poll()) != null; ) {
            task.run();
        }
        if (field_1687 != null) {
            field_1687.tick();
        }
        particleEngine.tick();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    public void frame() {
        blockEntityRenderDispatcher.drawn.clear();
        class_4184 camera = field_1773.method_19418();
        // The partial tick is fixed at 1.0 here, while the game passes the fraction of a tick that
        // has elapsed.
        levelRenderer.method_22710(new class_4587(), 1.0F, System.nanoTime(), false, camera, field_1773,
                new class_765(), new Matrix4f());
    }
}
