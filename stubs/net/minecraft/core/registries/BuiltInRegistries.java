// Stand-in for Minecraft's BuiltInRegistries, with a few vanilla entries.
package net.minecraft.core.registries;

import com.mojang.serialization.MapCodec;
import java.util.List;
import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.chunk.ChunkGenerator;

public class BuiltInRegistries {
    public static final DefaultedRegistry<Block> BLOCK = new MappedRegistry<>(Registries.BLOCK, "air");
    public static final DefaultedRegistry<Item> ITEM = new MappedRegistry<>(Registries.ITEM, "air");
    public static final Registry<MapCodec<? extends ChunkGenerator>> CHUNK_GENERATOR = new MappedRegistry<>(Registries.CHUNK_GENERATOR, null);
    public static final Registry<PoiType> POINT_OF_INTEREST_TYPE = new MappedRegistry<>(Registries.POINT_OF_INTEREST_TYPE, null);

    // Host-only: the registry of that key.
    @SuppressWarnings("unchecked")
    public static <T> Registry<T> get(ResourceKey<? extends Registry<T>> key) {
        return (Registry<T>) List.of(BLOCK, ITEM, CHUNK_GENERATOR, POINT_OF_INTEREST_TYPE).stream().filter(registry -> registry.key() == key).findFirst().orElseThrow();
    }

    static {
        Blocks.bootstrap();
        // Only these three items exist, so any other item id gives the air item; the game
        // registers every vanilla item.
        for (String id : List.of("air", "iron_ingot", "stick")) Registry.register(ITEM, ResourceLocation.parse(id), new Item(new Item.Properties()));
    }
}
