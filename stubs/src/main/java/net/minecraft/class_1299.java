// Stand-in for Minecraft 1.20.1's EntityType (class_1299); only named in Entity's constructor.
package net.minecraft;

public class class_1299<T extends class_1297> {
}
