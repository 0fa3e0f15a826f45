// Stand-in for Minecraft's server.
package net.minecraft.server;

import com.google.gson.*;
import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.portal.DimensionTransition;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;

public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new HashMap<>();

    // The empty Overworld and each data/*/dimension/*.json of the mods.
    public MinecraftServer() throws IOException {
        levels.put(Level.OVERWORLD, new ServerLevel(this, Level.OVERWORLD, -64, 384, null));
        for (Path root : ModLoader.MOD_ROOTS) {
            try (Stream<Path> files = Files.find(root.resolve("data"), 3, (file, attributes) -> file.getParent().endsWith("dimension"))) {
                for (Path file : files.toList()) {
                    JsonObject dimension = read(file), generator = dimension.getAsJsonObject("generator");
                    ResourceLocation type = ResourceLocation.parse(dimension.get("type").getAsString());
                    JsonObject dimensionType = read(root.resolve("data/" + type.namespace() + "/dimension_type/" + type.path() + ".json"));
                    ResourceKey<Level> key = ResourceKey.create(Registries.DIMENSION,
                            ResourceLocation.fromNamespaceAndPath(file.getName(file.getNameCount() - 3).toString(), file.getFileName().toString().replace(".json", "")));
                    // Only min_y and height are read from the dimension type, whereas the game
                    // uses all of its fields.
                    levels.put(key, new ServerLevel(this, key, dimensionType.get("min_y").getAsInt(), dimensionType.get("height").getAsInt(),
                            BuiltInRegistries.CHUNK_GENERATOR.get(ResourceLocation.parse(generator.get("type").getAsString())).read(generator)));
                }
            }
        }
        NeoForge.EVENT_BUS.post(new ServerStartingEvent());
    }

    private static JsonObject read(Path file) throws IOException { return JsonParser.parseString(Files.readString(file)).getAsJsonObject(); }

    public ServerLevel getLevel(ResourceKey<Level> dimension) { return levels.get(dimension); }
    public ServerLevel overworld() { return levels.get(Level.OVERWORLD); }

    // Host-only: a player joins in the Overworld.
    public ServerPlayer login() {
        ServerPlayer player = new ServerPlayer(this, overworld());
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    // Host-only: the player respawns in the Overworld.
    public void respawn(ServerPlayer player, boolean endConquered) {
        // The spawn is always the Overworld origin, ignoring the beds and world spawn that the
        // game would use.
        player.changeDimension(new DimensionTransition(overworld(), Vec3.ZERO, Vec3.ZERO, 0, 0, DimensionTransition.DO_NOTHING));
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player, endConquered));
    }
}
