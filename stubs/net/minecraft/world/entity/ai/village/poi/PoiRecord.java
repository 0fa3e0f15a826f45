// Stand-in for Minecraft.
package net.minecraft.world.entity.ai.village.poi;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;

public record PoiRecord(BlockPos getPos, Holder<PoiType> getPoiType) {
}
