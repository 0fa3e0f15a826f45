// Stand-in for Minecraft.
package net.minecraft.world.level.border;

public class WorldBorder {
    /**
     * Fixed at the default size.
     */
    private final double size = 5.9999968E7;

    public double getMinX() { return -size / 2; }
    public double getMinZ() { return -size / 2; }
    public double getMaxX() { return size / 2; }
    public double getMaxZ() { return size / 2; }
}
