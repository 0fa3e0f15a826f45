// Stand-in for Minecraft.
package net.minecraft.world.level.biome;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

public record BiomeSource(String type, String biome) {
    /**
     * Only a type string and one biome string are read here; Minecraft's codec dispatches on the
     * type to a registered biome source.
     */
    public static final Codec<BiomeSource> CODEC = json -> {
        JsonObject source = json.getAsJsonObject();
        return new BiomeSource(source.get("type").getAsString(), source.get("biome").getAsString());
    };
}
