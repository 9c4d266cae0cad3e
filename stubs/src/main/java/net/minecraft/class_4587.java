// Stand-in for Minecraft 1.20.1's PoseStack (class_4587); nothing of it is used.
package net.minecraft;

public class class_4587 {
}
