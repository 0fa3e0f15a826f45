/*
 * Holds the resource keys that name the Genesis dimension and its dimension type under the
 * "genesislayers" namespace, so other code can look both up in the server's registries.
 */
package com.fenbevio.genesislayers.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.dimension.DimensionType;

/**
 * Holds only constants; the key paths must match the ids under which the dimension and its type
 * are registered.
 */
public class GLKeys {

    // 记得？这就是那个代表我们维度本身的钥匙。
    public static final ResourceKey<Level> GENESIS_DIMENSION = ResourceKey.create(
            Registries.DIMENSION,
            ResourceLocation.fromNamespaceAndPath("genesislayers", "genesis"));

    // 而这个，是我们维度的“类型定义”。
    public static final ResourceKey<DimensionType> GENESIS_DIMENSION_TYPE = ResourceKey.create(
            Registries.DIMENSION_TYPE,
            ResourceLocation.fromNamespaceAndPath("genesislayers", "genesis_type"));

}
