/*
 * Runs the mod outside a real game in a fixed order. The client exists before the mod loads. The
 * server is created afterwards, since its constructor reads dimension files from
 * ModLoader.MOD_ROOTS. The client level then copies the dimension where the server placed the
 * player.
 */
package com.fenbevio.genesislayers;

import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.client.User;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

/** Does the game's part: loads the mod on a client, logs a player in and ticks the client once. */
public class Example {
    public static void main(String[] args) throws Exception {
        // Constructing the client first makes Minecraft.getInstance return it while the mod loads.
        Minecraft minecraft = new Minecraft(new User("Dev"));
        ModLoader.load(Path.of("target/classes"), Dist.CLIENT, Path.of("run"));
        ServerPlayer player = new MinecraftServer().login();
        System.out.printf("Landed in %s at %s, %s, %s%n", player.level().dimension().location(), player.getX(), player.getY(), player.getZ());
        minecraft.player = new LocalPlayer(minecraft.level = new ClientLevel(player.level().dimension()));
        minecraft.tick();
        System.out.println("Ash particles this tick: " + minecraft.level.particles.size());
    }
}
