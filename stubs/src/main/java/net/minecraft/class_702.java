// Stand-in for Minecraft 1.20.1's ParticleEngine (class_702): ticks its particles and records what it draws.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the game's ParticleEngine, createParticle ignores the options and never looks up a
 * provider by particle type, and tick never removes particles.
 */
public class class_702 {
    public final List<class_703> particles = new ArrayList<>();
    public final List<class_703> drawn = new ArrayList<>();

    public class_703 createParticle(class_2394 options, double x, double y, double z, double xd, double yd, double zd) {
        class_703 particle = new class_703(class_310.method_1551().field_1687, x, y, z, xd, yd, zd) {
            @Override
            public void method_3074(class_4588 buffer, class_4184 camera, float partialTick) {
                drawn.add(this);
            }
        };
        particles.add(particle);
        return particle;
    }

    public void tick() {
        particles.forEach(class_703::tick);
    }

    public void method_3049(class_4587 poseStack, class_4597.class_4598 bufferSource, class_765 lightTexture,
                            class_4184 camera, float partialTick) {
        drawn.clear();
        for (class_703 particle : particles) {
            particle.method_3074(null, camera, partialTick);
        }
    }
}
