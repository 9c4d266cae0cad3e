// Stand-in for Minecraft 1.20.1's MoverType (class_1313); SELF is a host-only name.
package net.minecraft;

public enum class_1313 {
    SELF
}
