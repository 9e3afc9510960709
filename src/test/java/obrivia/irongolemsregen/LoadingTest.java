/*
 * Checks that loading the mod as the client registers the wand item and the armor menu under the
 * mod id, and puts the wand in tab f_256797_ but not in the building blocks tab. It also checks
 * that the capability is registered, that golems get the armor renderer, and that mods.toml
 * declares the same mod id.
 */
package obrivia.irongolemsregen;

import static org.junit.jupiter.api.Assertions.*;

import obrivia.irongolemsregen.armors.IronGolemArmorCapability;
import obrivia.irongolemsregen.armors.IronGolemArmorRenderer;
import obrivia.irongolemsregen.events.ModItems;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class LoadingTest {
    @Test
    void registersTheModsPartsAndItsClientSide() throws Exception {
        World world = new World();
        assertSame(ModItems.GOLEM_COMMAND_WAND.get(), ForgeRegistries.ITEMS.getValue(new ResourceLocation(main.MODID, "golem_command_wand")));
        assertSame(main.IRON_GOLEM_ARMOR_MENU.get(), ForgeRegistries.MENU_TYPES.getValue(new ResourceLocation(main.MODID, "iron_golem_armor")));
        assertEquals(List.of(ModItems.GOLEM_COMMAND_WAND.get()), ModLoader.TABS.get(CreativeModeTabs.f_256797_));
        assertEquals(List.of(), ModLoader.TABS.get(CreativeModeTabs.BUILDING_BLOCKS));
        assertTrue(IronGolemArmorCapability.IRON_GOLEM_ARMOR.isRegistered());
        // The join sync goes through the channel, which refuses messages that setup did not register.
        assertInstanceOf(IronGolemArmorRenderer.class, world.client.m_91290_().getRenderer(world.golem(1, 1)));
        assertTrue(Files.readString(Path.of("src/main/resources/META-INF/mods.toml")).contains("modId=\"" + main.MODID + "\""));
    }
}
