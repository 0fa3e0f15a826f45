// Stand-in for Minecraft.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.portal.DimensionTransition;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private Level level;
    private Vec3 position = Vec3.ZERO, deltaMovement = Vec3.ZERO;
    private float yRot, xRot;
    private int portalCooldown;
    private Entity vehicle;
    private final List<Entity> passengers = new ArrayList<>();

    public Entity(Level level) { this.level = level; }

    public Level level() { return level; }
    public void setPos(double x, double y, double z) { position = new Vec3(x, y, z); }
    public double getX() { return position.x; }
    public double getY() { return position.y; }
    public double getZ() { return position.z; }
    public Vec3 getDeltaMovement() { return deltaMovement; }
    public float getYRot() { return yRot; }
    public float getXRot() { return xRot; }
    public boolean isPassenger() { return vehicle != null; }
    public boolean isVehicle() { return !passengers.isEmpty(); }
    /**
     * Always true here; Minecraft also requires the entity to be alive.
     */
    public boolean canChangeDimensions(Level from, Level to) { return true; }
    public boolean isOnPortalCooldown() { return portalCooldown > 0; }
    public void setPortalCooldown() { portalCooldown = 300; }

    public boolean startRiding(Entity vehicle) {
        this.vehicle = vehicle;
        return vehicle.passengers.add(this);
    }

    /**
     * Here the same entity is moved and returned; Minecraft copies a non-player entity into the
     * new level and removes this one.
     */
    public Entity changeDimension(DimensionTransition transition) {
        level = transition.newLevel();
        position = transition.pos();
        deltaMovement = transition.speed();
        yRot = transition.yRot();
        xRot = transition.xRot();
        transition.postDimensionTransition().onTransition(this);
        return this;
    }

    // The cooldown counts down, then the block at the feet acts on the entity.
    public void tick() {
        if (portalCooldown > 0) portalCooldown--;
        BlockPos pos = BlockPos.containing(getX(), getY(), getZ());
        level.getBlockState(pos).entityInside(level, pos, this);
    }
}
