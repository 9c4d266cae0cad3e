// The example: does the host's part around the mod under the stand-in loader and prints what it sees.
package example;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

import net.minecraft.class_1542;
import net.minecraft.class_156;
import net.minecraft.class_2246;
import net.minecraft.class_2281;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2398;
import net.minecraft.class_310;
import net.minecraft.class_638;
import net.minecraft.class_703;

public final class Example {
    public static void main(String[] args) throws Exception {
        class_310 client = new class_310();
        class_638 level = new class_638();
        client.field_1687 = level;
        client.field_1773.method_19418().setup(new class_243(0.5, 65.5, 0.5), new class_243(0, 0, 1));
        for (int x = -3; x <= 3; x++) {
            for (int y = 62; y <= 68; y++) {
                level.setBlock(new class_2338(x, y, 6), class_2246.STONE.defaultBlockState());
            }
        }
        blockEntity(level, class_2591.field_11914, new class_2338(-6, 65, 8), "chest in view");
        blockEntity(level, class_2591.field_11914, new class_2338(0, 65, 10), "chest behind the wall");
        blockEntity(level, class_2591.field_11890, new class_2338(2, 65, 10), "beacon behind the wall, beam above it");
        for (int y = 64; y <= 66; y++) {
            level.setBlock(new class_2338(0, y, -20), class_2246.WATER.defaultBlockState());
        }
        level.setBlock(new class_2338(0, 63, -20), class_2246.STONE.defaultBlockState());
        class_1542 item = new class_1542(level, 0.5, 66.5, -19.5);
        item.deltaMovement = new class_243(0, -0.5, 0);
        level.entities.add(item);
        System.out.println("item in water behind the camera, falling onto stone (top at y=64): " + item);

        int spawned = 0;
        for (int i = 0; i < 8; i++) {
            spawned += client.levelRenderer.addParticle(class_2398.field_11251, false, 0.5, 70, 30, 0, 0, 0) == null ? 0 : 1;
        }
        System.out.println("smoke far away in one cell and tick: " + spawned + " of 8 spawned");
        class_703 behind = client.levelRenderer.addParticle(class_2398.field_11240, false, 0.5, 66, -20, 0, 0, 0);
        class_703 near = client.levelRenderer.addParticle(class_2398.field_11240, false, 0.5, 66, -3, 0, 0, 0);

        for (int frame = 1; frame <= 6; frame++) {
            client.tick();
            client.frame();
            System.out.println("tick and frame " + frame + ": drew " + client.method_31975().drawn + "; "
                    + item + "; far flame behind drawn: " + client.particleEngine.drawn.contains(behind)
                    + ", near flame behind drawn: " + client.particleEngine.drawn.contains(near) + ", "
                    + client.particleEngine.drawn.size() + " of " + client.particleEngine.particles.size() + " particles drawn");
        }
        for (int tick = 0; tick < 400; tick++) {
            client.tick();
            ((ForkJoinPool) class_156.method_18349()).awaitQuiescence(1, TimeUnit.SECONDS);
        }
        System.out.println("GUI textures preloaded over 406 ticks: " + client.method_1531().loaded);
        Path settings = Path.of("config", "vram-drop--blockentity-culling.json");
        System.out.println(settings.toAbsolutePath() + ":\n" + Files.readString(settings));
    }

    private static void blockEntity(class_638 level, class_2591<?> type, class_2338 pos, String label) {
        level.setBlock(pos, (type == class_2591.field_11890 ? class_2246.BEACON : class_2246.CHEST).defaultBlockState());
        level.addBlockEntity(new class_2586(type, pos, level.method_8320(pos)));
        System.out.println(label + ": " + type + " " + pos);
    }
}
