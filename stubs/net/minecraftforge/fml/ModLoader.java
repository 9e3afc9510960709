// Stand-in for FML's mod loading: the host's one entry that loads a @Mod class the way Forge 47 does.
package net.minecraftforge.fml;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.IronGolemRenderer;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

public class ModLoader {
    public static final Map<ResourceKey<CreativeModeTab>, List<Item>> TABS = new LinkedHashMap<>();
    private static boolean loaded;

    public static synchronized void load(Class<?> modClass, Dist dist) {
        if (loaded) return;
        loaded = true;
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        try {
            modClass.getConstructor().newInstance();
            // Only classes under the @Mod class's package are found, while Forge scans the whole
            // mod file.
            for (Class<?> type : scan(modClass)) {
                Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                // The modid is never checked, whereas Forge registers a subscriber only for the
                // mod it names.
                if (subscriber == null || !Arrays.asList(subscriber.value()).contains(dist)) continue;
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }

        Path file = Path.of("config", modClass.getAnnotation(Mod.class).value() + "-common.toml");
        ForgeConfigSpec common = ModLoadingContext.get().configs.get(ModConfig.Type.COMMON);
        // A missing file loads nothing here, whereas Forge writes one with defaults.
        if (common != null && Files.exists(file)) common.load(file);

        // One RegisterEvent covers every registry, while Forge posts one per registry.
        modBus.post(new RegisterEvent());
        modBus.post(new RegisterCapabilitiesEvent());
        dispatch(modBus, new FMLCommonSetupEvent());
        if (dist == Dist.CLIENT) {
            dispatch(modBus, new FMLClientSetupEvent());
            EntityRenderersEvent.RegisterRenderers renderers = new EntityRenderersEvent.RegisterRenderers();
            // The game's own renderer comes first, so a mod's registration replaces it.
            renderers.registerEntityRenderer(EntityType.f_20460_, IronGolemRenderer::new);
            modBus.post(renderers);
            EntityRendererProvider.Context context = new EntityRendererProvider.Context();
            renderers.providers.forEach((type, provider) ->
                    Minecraft.m_91087_().m_91290_().renderers.put(type, provider.create(context)));
        }
        for (ResourceKey<CreativeModeTab> tab : CreativeModeTabs.allTabs()) {
            List<Item> items = new ArrayList<>();
            modBus.post(new BuildCreativeModeTabContentsEvent(tab, items));
            TABS.put(tab, items);
        }
    }

    private static void dispatch(IEventBus bus, ParallelDispatchEvent event) {
        bus.post(event);
        event.runWork();
    }

    // Finds every compiled class under the mod class's package in its classes directory.
    private static List<Class<?>> scan(Class<?> modClass) throws Exception {
        Path root = Path.of(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());
        List<Class<?>> found = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root.resolve(modClass.getPackageName().replace('.', File.separatorChar)))) {
            for (Path path : files.filter(p -> p.toString().endsWith(".class")).sorted().toList()) {
                String name = root.relativize(path).toString().replace(File.separatorChar, '.');
                found.add(Class.forName(name.substring(0, name.length() - 6), false, modClass.getClassLoader()));
            }
        }
        return found;
    }
}
