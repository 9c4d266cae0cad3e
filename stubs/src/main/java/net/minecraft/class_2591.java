// Stand-in for Minecraft 1.20.1's BlockEntityType (class_2591), named by its registry id.
package net.minecraft;

public class class_2591<T extends class_2586> {
    public static final class_2591<class_2586> field_11914 = new class_2591<>("chest");
    public static final class_2591<class_2586> field_11891 = new class_2591<>("trapped_chest");
    public static final class_2591<class_2586> field_11901 = new class_2591<>("ender_chest");
    public static final class_2591<class_2586> field_11896 = new class_2591<>("shulker_box");
    public static final class_2591<class_2586> field_11890 = new class_2591<>("beacon");
    public static final class_2591<class_2586> field_11888 = new class_2591<>("hopper");
    private final String id;

    public class_2591(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id;
    }
}
