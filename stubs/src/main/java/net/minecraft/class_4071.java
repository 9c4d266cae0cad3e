// Stand-in for Minecraft 1.20.1's Overlay (class_4071): any overlay on screen, such as the loading one.
package net.minecraft;

public class class_4071 {
}
