/*
 * Registers the golem command wand item under the mod's namespace through a deferred register.
 * ITEMS has to be registered on the mod event bus for the entry to exist.
 */
package obrivia.irongolemsregen.events;

import obrivia.irongolemsregen.item.GolemCommandWandItem;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(
            ForgeRegistries.ITEMS,
            "dreamcraftnetworkirongolemsregen"
    );

    public static final RegistryObject<Item> GOLEM_COMMAND_WAND =
            ITEMS.register("golem_command_wand",
                    () -> new GolemCommandWandItem(
                            new Item.Properties().m_41487_(1)
                    ));
}
