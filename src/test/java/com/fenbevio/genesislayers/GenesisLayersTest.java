/*
 * load() writes a config with one valid and one invalid value and sends stderr into LOG. It then
 * creates the client, loads the mod, starts the server and logs in spawnOff, and only then
 * switches spawnInDimension on and clears customOres. The tests share the server, both levels and
 * COMMON. A config value one test sets stays in force for the tests after it unless that test sets
 * it back.
 */
package com.fenbevio.genesislayers;

import static org.junit.jupiter.api.Assertions.*;

import com.fenbevio.genesislayers.config.GLConfig;
import com.fenbevio.genesislayers.init.*;

import java.io.*;
import java.nio.file.*;
import java.util.List;

import net.minecraft.client.*;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.*;
import net.neoforged.neoforge.client.gui.*;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

import org.junit.jupiter.api.*;

/** The mod loaded on a client from a config file a user edited, with the server started. */
class GenesisLayersTest {
    static final Path CONFIG = Path.of("target/test-game/config/genesislayers-common.toml");
    static final ByteArrayOutputStream LOG = new ByteArrayOutputStream();
    static final GLConfig.Common COMMON = GLConfig.COMMON;
    static ModContainer container;
    static MinecraftServer server;
    static ServerLevel overworld, genesis;
    static ServerPlayer spawnOff;

    @BeforeAll
    static void load() throws Exception {
        Files.createDirectories(CONFIG.getParent());
        // The file is written before loading so the mod reads it. The quoted yes for
        // consume_igniter is the invalid value, and the first test expects it rewritten as true.
        Files.writeString(CONFIG, "[Gameplay]\nspawn_in_dimension = false\n[Portal]\nconsume_igniter = \"yes\"\n");
        // Stderr is redirected before loading so the messages printed during setup reach LOG.
        System.setErr(new PrintStream(LOG, true));
        new Minecraft(new User("Tester"));
        container = ModLoader.load(Path.of("target/classes"), Dist.CLIENT, Path.of("target/test-game"));
        server = new MinecraftServer();
        overworld = server.overworld();
        genesis = server.getLevel(GLKeys.GENESIS_DIMENSION);
        // spawnOff logs in while the file's false is in force; the two settings after it then hold
        // for every test.
        spawnOff = server.login();
        COMMON.spawnInDimension.set(true);
        COMMON.customOres.set(List.of());
    }

    @Test
    void loadsConfiguresAndSetsUpTheClient() throws IOException {
        assertSame(GLRegistries.GENESIS_PORTAL.get(), BuiltInRegistries.BLOCK.get(ResourceLocation.parse("genesislayers:genesis_portal")));
        assertEquals(List.of(List.of(), List.of(GLRegistries.GENESIS_PORTAL_ITEM.get())), List.copyOf(ModLoader.TAB_CONTENTS.values()));
        for (String line : List.of("setup complete.", "Layers loaded.", "HELLO FROM CLIENT SETUP", "NAME >> Tester")) assertTrue(LOG.toString().contains(line));
        IConfigScreenFactory factory = container.getCustomExtension(IConfigScreenFactory.class).orElseThrow();
        assertSame(container, ((ConfigurationScreen) factory.createScreen(container, null)).mod);
        // The edited value kept the player in the Overworld; the invalid one got its default.
        assertSame(overworld, spawnOff.level());
        // (?s) lets the dots cross lines. The rewritten value must come before the #World
        // Generation comment, which must be followed by the [WorldGen] header and then [Terrain].
        assertTrue(Files.readString(CONFIG).matches("(?s).*consume_igniter = true.*#World Generation\n\\[WorldGen].*\\[Terrain].*"));
    }

    /**
     * Each call makes a new ClientLevel, so the count covers only this one tick and does not pile
     * up across calls.
     */
    static int ash(ResourceKey<Level> dimension, boolean paused) {
        Minecraft client = Minecraft.getInstance();
        client.player = new LocalPlayer(client.level = new ClientLevel(dimension));
        client.pause = paused;
        client.tick();
        return client.level.particles.size();
    }

    @Test
    void ashFallsOnlyInGenesisWhileRunningAndEnabled() {
        assertEquals(4, ash(GLKeys.GENESIS_DIMENSION, false));
        assertEquals(0, ash(Level.OVERWORLD, false) + ash(GLKeys.GENESIS_DIMENSION, true));
        COMMON.enableAshParticles.set(false);
        assertEquals(0, ash(GLKeys.GENESIS_DIMENSION, false));
    }

    /** Builds a 4 by 5 frame at x and right-clicks its bottom; true when it lit. */
    static boolean light(int x, Direction along, Block frame, ItemStack stack) {
        BlockPos corner = new BlockPos(x, 70, 0);
        for (int i = 0; i < 20; i++) {
            // i covers a grid 4 wide and 5 high, with column i % 4 and row i / 4. A cell is frame
            // when its column is 0 or 3 or its row is 0 or 4. For example, i = 5 (column 1, row 1)
            // stays empty, leaving a 2 by 3 inside whose column 2, row 3 is checked below.
            if (i % 4 % 3 == 0 || i / 4 % 4 == 0) overworld.setBlock(corner.relative(along, i % 4).offset(0, i / 4, 0), frame.defaultBlockState(), 3);
        }
        Player player = new Player(overworld);
        player.setItemInHand(stack);
        // The click lands on the upper face of the bottom frame block in column 1.
        NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, corner.relative(along), Direction.UP));
        return portal(overworld, corner.relative(along, 2).offset(0, 3, 0));
    }

    static boolean portal(Level level, BlockPos pos) {
        return level.getBlockState(pos).is(GLRegistries.GENESIS_PORTAL.get());
    }

    static ItemStack item(String id) {
        return new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse(id)), 1);
    }

    @Test
    void ignitionLightsWholeFramesAndABrokenFrameCollapses() {
        ItemStack ingot = item("iron_ingot");
        // The iron ingot is used up because consume_igniter now reads true.
        assertTrue(light(500, Direction.EAST, Blocks.STONE, ingot) && ingot.isEmpty() && portal(overworld, new BlockPos(501, 71, 0)));
        COMMON.consumeIgniter.set(false);
        assertTrue(light(510, Direction.SOUTH, Blocks.STONE, ingot = item("iron_ingot")) && !ingot.isEmpty());
        assertFalse(light(520, Direction.EAST, Blocks.STONE, item("stick")));
        COMMON.frameBlock.set("minecraft:obsidian");
        assertFalse(light(520, Direction.EAST, Blocks.STONE, ingot));
        assertTrue(light(530, Direction.EAST, Blocks.OBSIDIAN, ingot));
        COMMON.frameBlock.set("malformed id!");
        overworld.setBlock(new BlockPos(530, 72, 0), Blocks.AIR.defaultBlockState(), 3);
        // Removing the frame block at column 0, row 2 must take down the inside, which is checked
        // at column 2, row 1.
        assertFalse(portal(overworld, new BlockPos(532, 71, 0)));
    }

    static Entity tick(Entity entity, double x, double y, int ticks) {
        entity.setPos(x, y, 0.5);
        for (int i = 0; i < ticks; i++) entity.tick();
        return entity;
    }

    @Test
    void portalsLeadToGenesisAndBack() {
        // Even with a malformed frameBlock, the stone frame at 600 has to light, since the checks
        // below use its portal.
        COMMON.frameBlock.set("malformed id!");
        light(600, Direction.EAST, Blocks.STONE, item("iron_ingot"));
        Entity first = tick(new Entity(overworld), 601.5, 71, 1), second = tick(new Entity(overworld), 602.5, 71, 1);
        assertEquals(List.of(genesis, 65.0), List.of(first.level(), first.getY()));
        assertTrue(portal(genesis, new BlockPos(602, 65, 0)) && portal(genesis, BlockPos.containing(second.getX(), second.getY(), 0)));
        // In the portal while on cooldown, the cooldown starts again.
        tick(tick(first, 0.5, 64, 250), 601.5, 65, 1);
        // Counted from the restart above, 100 ticks away still leaves the cooldown running, and
        // 200 more ticks let the entity travel again.
        assertTrue(tick(first, 0.5, 64, 100).isOnPortalCooldown());
        assertSame(overworld, tick(tick(first, 0.5, 64, 200), 601.5, 65, 1).level());
        assertTrue(portal(overworld, BlockPos.containing(first.getX(), first.getY(), 0)));
        // Neither a rider nor its mount goes through the portal while the two are joined.
        Entity rider = new Entity(overworld), mount = new Entity(overworld);
        rider.startRiding(mount);
        assertSame(overworld, tick(rider, 601.5, 71, 1).level());
        assertSame(overworld, tick(mount, 601.5, 71, 1).level());
    }

    @Test
    void loginAndRespawnMoveToGenesisSpawn() {
        ServerPlayer player = server.login();
        assertEquals(List.of(genesis, 0.5, 64.0, 0.5), List.of(player.level(), player.getX(), player.getY(), player.getZ()));
        server.respawn(player, false);
        assertSame(genesis, player.level());
        server.respawn(player, true);
        assertSame(overworld, player.level());
        COMMON.isVoidWorld.set(true);
        COMMON.voidSpawnBlock.set("minecraft:obsidian");
        // With a void world the new player stands at Y 65, one above the spawn block layer at Y
        // 64. Only one cell of that layer, beside the spawn column, is checked.
        assertEquals(65, server.login().getY());
        assertTrue(genesis.getBlockState(new BlockPos(1, 64, -1)).is(Blocks.OBSIDIAN));
        COMMON.isVoidWorld.set(false);
    }

    /**
     * Reading a block builds its chunk on first use with the config of that moment, so later
     * config changes miss that chunk.
     */
    static Block block(int x, int y) {
        return genesis.getBlockState(new BlockPos(x, y, 0)).getBlock();
    }

    @Test
    void terrainFollowsTheConfiguredLayersAndOres() {
        for (int y = -64; y < 66; y++) {
            assertSame(y == -64 ? Blocks.BEDROCK : y < 61 ? Blocks.DEEPSLATE : y > 63 ? Blocks.AIR : List.of(Blocks.STONE, Blocks.DIRT, Blocks.GRASS_BLOCK).get(y - 61), block(1000, y));
        }
        // x 1040 lies in chunk 65, which is not yet built, unlike chunk 62 holding x 1000, so the
        // new settings apply there.
        COMMON.surfaceLayers.set(List.of("minecraft:no_such_block", "minecraft:dirt"));
        COMMON.customOres.set(List.of("minecraft:coal_ore|ten|20|8|10", "minecraft:coal_ore|0|20|8|200"));
        assertEquals(List.of(Blocks.STONE, Blocks.DIRT), List.of(block(1040, 63), block(1040, 62)));
        int coal = 0;
        // The loop scans x 1040 to 1055 and Y -64 to 63 at z 0. Coal inside Y 0 to 20 adds 1 and
        // coal elsewhere adds 1000. At most 16 * 21 = 336 cells lie inside, so a sum below 1000
        // means no coal fell outside.
        for (int i = 0; i < 16 * 128; i++) coal += block(1040 + i % 16, i / 16 - 64) != Blocks.COAL_ORE ? 0 : i / 16 - 64 < 0 || i / 16 - 64 > 20 ? 1000 : 1;
        assertTrue(coal > 0 && coal < 1000);
        COMMON.isVoidWorld.set(true);
        assertSame(Blocks.AIR, block(1080, -64));
        COMMON.isVoidWorld.set(false);
        COMMON.customOres.set(List.of());
    }
}
