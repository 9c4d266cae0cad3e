// Stand-in for Minecraft 1.20.1's ParticleOptions (class_2394).
package net.minecraft;

public interface class_2394 {
    class_2396<?> method_10295();
}
