// Stand-in for Minecraft 1.20.1's Item (class_1792); only its registry id is used.
package net.minecraft;

public class class_1792 {
}
