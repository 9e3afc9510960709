/*
 * Covers the armor type capability and what hangs on it. It checks the default type and that the
 * type survives a save and load, that bonuses are rebuilt when a golem joins a level, and that a
 * new bonus replaces the old one. It also checks the sync packet's byte round trip, the renderer's
 * texture for each cached type, and the cache entry being dropped when a golem leaves.
 */
package obrivia.irongolemsregen;

import static org.junit.jupiter.api.Assertions.*;

import obrivia.irongolemsregen.armors.GolemArmorHelper;
import obrivia.irongolemsregen.client.ClientGolemArmorCache;
import obrivia.irongolemsregen.network.SyncGolemArmorPacket;

import io.netty.buffer.Unpooled;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.IronGolem;
import org.junit.jupiter.api.Test;

class ArmorTest {
    final World world = new World();

    static double armorValue(IronGolem golem) { return golem.m_21051_(Attributes.f_22284_).getValue(); }

    @Test
    void golemStartsUnarmoredAndKeepsItsTypeThroughSaveAndLoad() {
        IronGolem golem = world.golem(0, 0);
        assertEquals("none", World.armor(golem));
        // World.arm sets only the stored type. Here the check is that save and load carry it into
        // a separate entity.
        World.arm(golem, "diamond");
        IronGolem reloaded = EntityType.f_20460_.m_20615_(world.level);
        reloaded.load(golem.save());
        assertEquals("diamond", World.armor(reloaded));
    }

    @Test
    void joiningRebuildsTheBonusesAndSyncsTheClient() {
        IronGolem golem = EntityType.f_20460_.m_20615_(world.level);
        World.arm(golem, "netherite");
        // The golem is armed before it joins, so the 24 armor, the 3 in f_22285_ and the client's
        // netherite can only come from the join handling.
        world.add(golem, 1, 1);
        assertEquals(24.0, armorValue(golem));
        assertEquals(3.0, golem.m_21051_(Attributes.f_22285_).getValue());
        assertEquals("netherite", ClientGolemArmorCache.getArmorType(golem.m_19879_()));
        assertEquals("netherite", World.armor(world.onClient(golem)));
    }

    @Test
    void aNewBonusReplacesThePreviousOne() {
        IronGolem golem = world.golem(0, 0);
        GolemArmorHelper.updateGolemStats(golem, "iron");
        GolemArmorHelper.updateGolemStats(golem, "gold");
        // Iron alone gives 15 in ArmorerTest, so stacking would read 27. Reading gold's 12 shows
        // the iron modifier was removed first.
        assertEquals(12.0, armorValue(golem));
        GolemArmorHelper.updateGolemStats(golem, "none");
        assertEquals(0.0, armorValue(golem));
    }

    @Test
    void packetBytesDecodeToTheSameMessage() {
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        SyncGolemArmorPacket.encode(new SyncGolemArmorPacket(42, "emerald"), buf);
        // Decode reads the fields in the order encode wrote them, so the id and the type come back
        // unchanged.
        SyncGolemArmorPacket decoded = SyncGolemArmorPacket.decode(buf);
        assertEquals(42, decoded.getEntityId());
        assertEquals("emerald", decoded.getArmorType());
    }

    @Test
    void rendererDrawsTheCachedTypesShippedTextureOrTheVanillaOne() {
        IronGolem golem = world.onClient(world.golem(0, 0));
        EntityRenderer<? super IronGolem> renderer = world.client.m_91290_().getRenderer(golem);
        // With nothing cached for this id, the renderer falls back to the vanilla golem texture.
        assertEquals(new ResourceLocation("textures/entity/iron_golem/iron_golem.png"), renderer.m_5478_(golem));
        for (String type : new String[] { "iron", "gold", "diamond", "netherite", "emerald" }) {
            ClientGolemArmorCache.setArmorType(golem.m_19879_(), type);
            String texture = renderer.m_5478_(golem).toString();
            assertEquals(main.MODID + ":textures/entity/iron_golem/iron_golem_" + type + ".png", texture);
            // Turning the first ':' into '/' maps modid:textures/... to
            // /assets/modid/textures/..., so this checks that each texture file ships on the
            // classpath.
            assertNotNull(getClass().getResource("/assets/" + texture.replace(':', '/')));
        }
    }

    @Test
    void golemLeavingTheClientLevelLeavesTheCache() {
        IronGolem golem = world.golem(0, 0);
        ClientGolemArmorCache.setArmorType(golem.m_19879_(), "gold");
        // Discarding the server golem removes its client copy and clears its cache entry, so the
        // lookup falls back to none.
        golem.m_146870_();
        assertNull(world.onClient(golem));
        assertEquals("none", ClientGolemArmorCache.getArmorType(golem.m_19879_()));
    }
}
