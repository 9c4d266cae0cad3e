// Stand-in for Minecraft 1.20.1's Particle (class_703): a 0.2-block box that moves by its velocity each tick.
package net.minecraft;

public abstract class class_703 {
    protected final class_638 level;
    protected double x, y, z;
    public double xd, yd, zd;
    protected boolean field_3862 = true;
    protected boolean field_3845;
    private boolean field_21507;
    private class_238 field_3872;

    protected class_703(class_638 level, double x, double y, double z, double xd, double yd, double zd) {
        this.level = level;
        this.xd = xd;
        this.yd = yd;
        this.zd = zd;
        field_3872 = new class_238(x - 0.1, y, z - 0.1, x + 0.1, y + 0.2, z + 0.1);
        method_3072();
    }

    /**
     * Only moves the particle; the game's tick also ages it, ends it at its lifetime and applies
     * gravity and friction.
     */
    public void tick() {
        method_3069(xd, yd, zd);
    }

    /**
     * Unlike the game's Particle.move, this applies no velocity limit before colliding and never
     * zeroes xd or zd after a sideways hit.
     */
    public void method_3069(double dx, double dy, double dz) {
        if (field_21507) {
            return;
        }
        double wantedY = dy;
        if (field_3862) {
            class_243 allowed = level.collide(field_3872, new class_243(dx, dy, dz));
            dx = allowed.field_1352;
            dy = allowed.field_1351;
            dz = allowed.field_1350;
        }
        field_3872 = field_3872.method_989(dx, dy, dz);
        method_3072();
        field_21507 = wantedY != 0 && dy == 0;
        field_3845 = wantedY < 0 && dy == 0;
    }

    protected void method_3072() {
        x = (field_3872.field_1323 + field_3872.field_1320) / 2;
        y = field_3872.field_1322;
        z = (field_3872.field_1321 + field_3872.field_1324) / 2;
    }

    public class_238 method_3064() {
        return field_3872;
    }

    public abstract void method_3074(class_4588 buffer, class_4184 camera, float partialTick);

    @Override
    public String toString() {
        return "particle at " + new class_243(x, y, z);
    }
}
