/*
 * Mod entry point: the constructor registers the common config and the deferred registries for
 * menus and items on the mod event bus, then adds listeners that finish setup later. Common setup
 * registers networking and the armor capability inside queued work. Client setup links the armor
 * menu type to its screen. A nested client-only subscriber registers the armor renderer.
 */
package obrivia.irongolemsregen;

import obrivia.irongolemsregen.armors.IronGolemArmorCapability;
import obrivia.irongolemsregen.armors.IronGolemArmorContainer;
import obrivia.irongolemsregen.armors.IronGolemArmorRenderer;
import obrivia.irongolemsregen.armors.IronGolemArmorScreen;
import obrivia.irongolemsregen.events.ModItems;
import obrivia.irongolemsregen.network.NetworkHandler;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod(main.MODID)
public class main {

    /**
     * Used as the namespace of both deferred registries and by the EventBusSubscriber annotations,
     * so changing it changes every registry id under this mod.
     */
    public static final String MODID = "dreamcraftnetworkirongolemsregen";

    // Menu registration
    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(ForgeRegistries.MENU_TYPES, MODID);

    /**
     * The factory receives the extra data the server sends when it opens this menu, so the client
     * can build a matching IronGolemArmorContainer from it.
     */
    public static final RegistryObject<MenuType<IronGolemArmorContainer>> IRON_GOLEM_ARMOR_MENU =
            MENUS.register("iron_golem_armor", () ->
                    IForgeMenuType.create((windowId, inv, data) ->
                            new IronGolemArmorContainer(windowId, inv, data)));

    public main() {
        // The config is registered before the registries, and every listener added below goes on
        // this mod bus rather than the game event bus.
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        // Register config
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.SPEC);

        // Register deferred registers
        MENUS.register(modEventBus);
        ModItems.ITEMS.register(modEventBus);

        modEventBus.addListener(this::setup);
        modEventBus.addListener(this::clientSetup);
        modEventBus.addListener(this::registerCapabilities);
        modEventBus.addListener(this::addCreative);
    }

    private void setup(final FMLCommonSetupEvent event) {
        // enqueueWork runs the block on the main thread after the parallel setup phase, so the two
        // register calls run one after the other in this order.
        event.enqueueWork(() -> {
            NetworkHandler.register();
            IronGolemArmorCapability.register();
        });
    }

    private void clientSetup(final FMLClientSetupEvent event) {
        event.enqueueWork(() -> {
            // Runs only on the client, because only the client receives this setup event; the
            // screen constructor is called each time a menu of this type opens.
            MenuScreens.m_96206_(IRON_GOLEM_ARMOR_MENU.get(), IronGolemArmorScreen::new);
        });
    }

    private void registerCapabilities(RegisterCapabilitiesEvent event) {
        // Registers the interface type behind the capability that the regen handler queries
        // through getCapability.
        event.register(IronGolemArmorCapability.IIronGolemArmor.class);
    }

    private void addCreative(BuildCreativeModeTabContentsEvent event) {
        // Adds the wand only when the tab being built matches f_256797_ and leaves other tabs
        // unchanged.
        if (event.getTabKey() == CreativeModeTabs.f_256797_) {
            event.m_246326_(ModItems.GOLEM_COMMAND_WAND.get());
        }
    }

    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents {
        @SubscribeEvent
        public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
            // Sets IronGolemArmorRenderer as the renderer for entity type f_20460_; this
            // subscriber is limited to the client, so it never loads on a dedicated server.
            event.registerEntityRenderer(EntityType.f_20460_, IronGolemArmorRenderer::new);
        }
    }
}
