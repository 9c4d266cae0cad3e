// Stand-in for Minecraft 1.20.1's LightTexture (class_765); nothing of it is used.
package net.minecraft;

public class class_765 {
}
