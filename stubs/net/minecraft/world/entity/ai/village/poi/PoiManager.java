// Stand-in for Minecraft.
package net.minecraft.world.entity.ai.village.poi;

import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Stream;
import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;

public class PoiManager {
    private final Map<BlockPos, PoiRecord> records = new HashMap<>();

    // Records follow every setBlock, so there is nothing to load.
    public void ensureLoadedAndValid(LevelReader level, BlockPos pos, int radius) {}

    /**
     * The occupancy argument is ignored here; Minecraft filters records by it.
     */
    public Stream<PoiRecord> getInSquare(Predicate<Holder<PoiType>> typePredicate, BlockPos pos, int distance, Occupancy occupancy) {
        return records.values().stream().filter(record -> typePredicate.test(record.getPoiType())
                && Math.abs(record.getPos().getX() - pos.getX()) <= distance && Math.abs(record.getPos().getZ() - pos.getZ()) <= distance);
    }

    // Host-only: keeps a record where a registered type covers the state.
    public void update(BlockPos pos, BlockState state) {
        records.remove(pos);
        for (PoiType type : BuiltInRegistries.POINT_OF_INTEREST_TYPE) {
            if (type.is(state)) records.put(pos, new PoiRecord(pos, () -> type));
        }
    }

    public enum Occupancy {
        ANY
    }
}
