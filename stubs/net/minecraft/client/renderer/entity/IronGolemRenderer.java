// Stand-in for Minecraft 1.20.1's IronGolemRenderer: the vanilla golem texture.
package net.minecraft.client.renderer.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.animal.IronGolem;

/**
 * There is no model or crack layer here, only the texture.
 */
public class IronGolemRenderer extends EntityRenderer<IronGolem> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("textures/entity/iron_golem/iron_golem.png");

    public IronGolemRenderer(EntityRendererProvider.Context context) { super(context); }

    @Override
    public ResourceLocation m_5478_(IronGolem golem) { return TEXTURE; }
}
