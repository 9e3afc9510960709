/*
 * Picks the texture for each iron golem from the armor type string that ClientGolemArmorCache
 * holds under the golem's entity id. It falls back to the vanilla iron golem texture when the
 * cache has no entry or holds a type it does not recognise. The cache is read on every call, so a
 * changed entry shows up the next time the texture is requested.
 */
package obrivia.irongolemsregen.armors;

import obrivia.irongolemsregen.client.ClientGolemArmorCache;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.IronGolemRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.animal.IronGolem;

public class IronGolemArmorRenderer extends IronGolemRenderer {

    /**
     * This location has no namespace, so it resolves in the default minecraft namespace rather
     * than the mod's own.
     */
    private static final ResourceLocation DEFAULT_TEXTURE =
            new ResourceLocation("textures/entity/iron_golem/iron_golem.png");

    private static final ResourceLocation IRON_TEXTURE =
            new ResourceLocation("dreamcraftnetworkirongolemsregen",
                    "textures/entity/iron_golem/iron_golem_iron.png");

    private static final ResourceLocation GOLD_TEXTURE =
            new ResourceLocation("dreamcraftnetworkirongolemsregen",
                    "textures/entity/iron_golem/iron_golem_gold.png");

    private static final ResourceLocation DIAMOND_TEXTURE =
            new ResourceLocation("dreamcraftnetworkirongolemsregen",
                    "textures/entity/iron_golem/iron_golem_diamond.png");

    private static final ResourceLocation NETHERITE_TEXTURE =
            new ResourceLocation("dreamcraftnetworkirongolemsregen",
                    "textures/entity/iron_golem/iron_golem_netherite.png");

    private static final ResourceLocation EMERALD_TEXTURE =
            new ResourceLocation("dreamcraftnetworkirongolemsregen",
                    "textures/entity/iron_golem/iron_golem_emerald.png");

    public IronGolemArmorRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public ResourceLocation m_5478_(IronGolem golem) {
        String armorType = ClientGolemArmorCache.getArmorType(golem.m_19879_());

        // Matching is exact and case-sensitive. If the cache holds "diamond" for id 42, the result
        // is DIAMOND_TEXTURE. The cache's "none" default for ids never set, or a string such as
        // "Diamond", falls through to DEFAULT_TEXTURE.
        return switch(armorType) {
            case "iron" -> IRON_TEXTURE;
            case "gold" -> GOLD_TEXTURE;
            case "diamond" -> DIAMOND_TEXTURE;
            case "netherite" -> NETHERITE_TEXTURE;
            case "emerald" -> EMERALD_TEXTURE;
            default -> DEFAULT_TEXTURE;
        };
    }
}
