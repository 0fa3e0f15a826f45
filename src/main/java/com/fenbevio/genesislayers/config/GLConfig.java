/*
 * Declares the mod's settings as one ModConfigSpec, built once in the static initializer together
 * with the Common holder whose fields read the live values. Settings fall into four TOML sections,
 * Portal, Gameplay, WorldGen and Terrain, and callers fetch each value with get() at the moment
 * they need it.
 */
package com.fenbevio.genesislayers.config;

import java.util.Arrays;
import java.util.List;

import net.neoforged.neoforge.common.ModConfigSpec;

import org.apache.commons.lang3.tuple.Pair;

public class GLConfig {
    public static final ModConfigSpec SPEC;
    public static final Common COMMON;

    static {
        // configure runs the Common constructor against the builder and returns the finished spec
        // paired with that instance, so both fields come from the same build.
        final Pair<Common, ModConfigSpec> specPair = new ModConfigSpec.Builder().configure(Common::new);
        SPEC = specPair.getRight();
        COMMON = specPair.getLeft();
    }

    public static class Common {
        public final ModConfigSpec.ConfigValue<String> frameBlock;
        public final ModConfigSpec.ConfigValue<String> ignitionItem;
        public final ModConfigSpec.BooleanValue consumeIgniter;

        public final ModConfigSpec.BooleanValue spawnInDimension;
        public final ModConfigSpec.ConfigValue<String> voidSpawnBlock;

        // 火山灰粒子开关
        public final ModConfigSpec.BooleanValue enableAshParticles;

        public final ModConfigSpec.BooleanValue isVoidWorld;
        public final ModConfigSpec.BooleanValue generateBedrock;
        public final ModConfigSpec.ConfigValue<List<? extends String>> surfaceLayers;
        public final ModConfigSpec.ConfigValue<List<? extends String>> customOres;

        public Common(ModConfigSpec.Builder builder) {
            // Every push must be matched by a pop before the next section starts, or later keys
            // nest inside the wrong table; this first comment becomes the Portal section's header.
            builder.comment("Genesis Layers Configuration File").push("Portal");

            // Block and item settings are stored as plain id strings and resolved against the
            // registries only when they are read.
            frameBlock = builder.define("frame_block", "minecraft:stone");
            ignitionItem = builder.define("ignition_item", "minecraft:iron_ingot");
            consumeIgniter = builder.define("consume_igniter", true);

            builder.pop();
            builder.comment("Gameplay Settings").push("Gameplay");

            spawnInDimension = builder.define("spawn_in_dimension", true);
            voidSpawnBlock = builder.define("void_spawn_block", "minecraft:stone");

            // 注册配置项
            enableAshParticles = builder
                    .comment("Whether to render volcanic ash particles in the dimension.", "是否在该维度渲染火山灰粒子 (影响性能)。")
                    .define("enable_ash_particles", true);

            builder.pop();
            builder.comment("World Generation").push("WorldGen");

            isVoidWorld = builder.define("is_void_world", false);
            generateBedrock = builder.define("generate_bedrock", true);

            builder.pop();
            builder.comment("Terrain & Layers").push("Terrain");

            // The validator only checks that each element is a String, so block ids and the
            // pipe-separated ore entries below are not checked against the registries when loaded.
            surfaceLayers = builder.defineList("surface_layers", Arrays.asList(
                            "minecraft:grass_block", "minecraft:dirt", "minecraft:stone", "minecraft:deepslate"),
                    o -> o instanceof String);

            customOres = builder.defineList("custom_ores", Arrays.asList(
                            "minecraft:coal_ore|0|128|17|20"),
                    o -> o instanceof String);

            builder.pop();
        }
    }
}
