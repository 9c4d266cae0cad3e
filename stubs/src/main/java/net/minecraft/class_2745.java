// Stand-in for Minecraft 1.20.1's ChestType (class_2745); LEFT and RIGHT are host-only names.
package net.minecraft;

public enum class_2745 {
    field_12569,
    LEFT,
    RIGHT
}
