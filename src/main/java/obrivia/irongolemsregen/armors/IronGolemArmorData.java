/*
 * Registers a NeoForge entity attachment named golem_armor that holds one String per holder and
 * starts from the builder's default supplier. The register method must receive the mod event bus
 * before TYPE can be resolved.
 */
package obrivia.irongolemsregen.armors;

import java.util.function.Supplier;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public class IronGolemArmorData {

    public static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES = DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, "dreamcraftnetworkirongolemsregen");

    public static final Supplier<AttachmentType<String>> TYPE = ATTACHMENT_TYPES.register("golem_armor",
            () -> AttachmentType.builder(() -> "").build());

    /**
     * Registration depends on this call, and entries are created only after the bus fires its
     * registry events.
     */
    public static void register(IEventBus modEventBus){
        ATTACHMENT_TYPES.register(modEventBus);
    }

}
