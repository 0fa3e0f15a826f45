// Stand-in for the NeoForge loader: loads one mod from its folder or jar.
package net.neoforged.fml;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlFormat;
import java.lang.reflect.Constructor;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.*;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.*;
import net.neoforged.fml.common.*;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.event.lifecycle.*;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public class ModLoader {
    // Host-only: the mods' roots, and what each creative tab accepted.
    public static final List<Path> MOD_ROOTS = new ArrayList<>();
    public static final Map<ResourceKey<CreativeModeTab>, List<Item>> TAB_CONTENTS = new LinkedHashMap<>();

    public static ModContainer load(Path modPath, Dist dist, Path gameDir) throws Exception {
        Path root = Files.isDirectory(modPath) ? modPath : FileSystems.newFileSystem(modPath).getPath("/");
        MOD_ROOTS.add(root);
        Config metadata = TomlFormat.instance().createParser().parse(Files.readString(root.resolve("META-INF/neoforge.mods.toml")));
        String modId = metadata.<List<Config>>get("mods").get(0).get("modId");
        ModContainer container = new ModContainer(modId);
        IEventBus modBus = container.getEventBus();

        ClassLoader classLoader = new URLClassLoader(new URL[] {modPath.toUri().toURL()}, ModLoader.class.getClassLoader());
        List<Path> classFiles;
        try (Stream<Path> files = Files.walk(root)) {
            classFiles = files.filter(file -> file.toString().endsWith(".class")).toList();
        }
        for (Path file : classFiles) {
            Class<?> type = Class.forName(root.relativize(file).toString().replace(".class", "").replace('/', '.'), false, classLoader);
            Mod mod = type.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(modId) && List.of(mod.dist()).contains(dist)) {
                Constructor<?> constructor = type.getConstructors()[0];
                // Any other parameter type gets the container here; NeoForge rejects a mod
                // constructor with an unsupported parameter type.
                constructor.newInstance(Stream.of(constructor.getParameterTypes()).map(p -> p == IEventBus.class ? modBus : p == Dist.class ? dist : container).toArray());
            }
            // On the mod bus when its listeners take mod-bus events, else on the game bus.
            EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
            if (subscriber != null && subscriber.modid().equals(modId) && List.of(subscriber.value()).contains(dist)) {
                boolean onModBus = Stream.of(type.getDeclaredMethods()).anyMatch(m -> m.isAnnotationPresent(SubscribeEvent.class) && IModBusEvent.class.isAssignableFrom(m.getParameterTypes()[0]));
                (onModBus ? modBus : NeoForge.EVENT_BUS).register(type);
            }
        }

        for (ModConfig.Type type : container.configs.keySet()) container.configs.get(type).load(gameDir.resolve("config/" + modId + "-" + type.name().toLowerCase() + ".toml"));
        // A single RegisterEvent is posted here; NeoForge posts one per registry, so listeners
        // must check which registry the event is for.
        modBus.post(new RegisterEvent());
        modBus.post(new FMLCommonSetupEvent());
        if (dist == Dist.CLIENT) modBus.post(new FMLClientSetupEvent());
        for (ResourceKey<CreativeModeTab> tab : CreativeModeTabs.TABS) TAB_CONTENTS.put(tab, modBus.post(new BuildCreativeModeTabContentsEvent(tab)).getAccepted());
        return container;
    }
}
