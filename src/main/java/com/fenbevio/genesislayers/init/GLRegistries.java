/*
 * Declares deferred registers under the "genesislayers" namespace for a portal block with its
 * item, a chunk generator codec and a point-of-interest type, and attaches them to a mod event
 * bus. The holders are created when the class loads, but their suppliers run only after the
 * registers have fired on the bus, so register must be called before any holder's get() is used.
 * The POI supplier calls GENESIS_PORTAL.get(), so it relies on the portal block already being
 * registered when POI types are filled.
 */
package com.fenbevio.genesislayers.init;

import com.fenbevio.genesislayers.block.GenesisPortalBlock;
import com.fenbevio.genesislayers.world.gen.GenesisChunkGenerator;
import com.google.common.collect.ImmutableSet;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * 统一注册类
 */
public class GLRegistries {

    // --- 注册器 (Registers) ---
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks("genesislayers");
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("genesislayers");
    /**
     * The chunk generator registry stores codecs, not generator instances; the codec lets saved or
     * data-driven dimension settings name this generator by id and rebuild it.
     */
    public static final DeferredRegister<MapCodec<? extends ChunkGenerator>> CHUNK_GENERATORS = DeferredRegister.create(Registries.CHUNK_GENERATOR, "genesislayers");
    /**
     * A POI type makes the server index every position holding one of its block states, which lets
     * the teleporter search for portals by type instead of scanning blocks.
     */
    public static final DeferredRegister<PoiType> POI_TYPES = DeferredRegister.create(Registries.POINT_OF_INTEREST_TYPE, "genesislayers");

    // --- 注册项 (Holders) ---

    // 方块与物品
    public static final DeferredBlock<Block> GENESIS_PORTAL = BLOCKS.register("genesis_portal", () -> new GenesisPortalBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.NETHER_PORTAL)
            .noLootTable() // 无掉落
            .strength(-1.0F) // 无法破坏
            .lightLevel(state -> 11))); // 发光度 11
    /**
     * The item takes the block's id "genesis_portal" and places that block.
     */
    public static final DeferredItem<BlockItem> GENESIS_PORTAL_ITEM = ITEMS.registerSimpleBlockItem("genesis_portal", GENESIS_PORTAL); // 方块物品

    // 地形生成器
    public static final DeferredHolder<MapCodec<? extends ChunkGenerator>, MapCodec<? extends ChunkGenerator>> GENESIS_CHUNK_GEN = CHUNK_GENERATORS.register("genesis_chunk_gen", () -> GenesisChunkGenerator.CODEC);

    // POI (兴趣点)
    public static final DeferredHolder<PoiType, PoiType> GENESIS_PORTAL_POI = POI_TYPES.register("genesis_portal_poi", () -> new PoiType(
            // 通过方块的 getStateDefinition() 来获取它的所有 BlockState
            ImmutableSet.copyOf(GENESIS_PORTAL.get().getStateDefinition().getPossibleStates()),
            0,
            1
    ));

    /**
     * 将所有 DeferredRegister 注册到给定的事件总线。
     */
    public static void register(IEventBus eventBus) {
        // Each DeferredRegister must be attached to the bus, or its entries are never filled and
        // any get() on their holders fails.
        BLOCKS.register(eventBus);
        ITEMS.register(eventBus);
        CHUNK_GENERATORS.register(eventBus);
        POI_TYPES.register(eventBus);
    }
}
