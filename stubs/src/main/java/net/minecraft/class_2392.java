// Stand-in for Minecraft 1.20.1's ItemParticleOption (class_2392).
package net.minecraft;

public class class_2392 implements class_2394 {
    private final class_2396<class_2392> type;
    private final class_1799 item;

    public class_2392(class_2396<class_2392> type, class_1799 item) {
        this.type = type;
        this.item = item;
    }

    @Override
    public class_2396<class_2392> method_10295() {
        return type;
    }

    public class_1799 method_10289() {
        return item;
    }
}
