// The start: loads the mod through the stand-in host as a client connected to a small village world, and runs it.
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerData;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;
import obrivia.irongolemsregen.armors.IronGolemArmorCapability;
import obrivia.irongolemsregen.client.ClientGolemArmorCache;
import obrivia.irongolemsregen.events.ModItems;
import obrivia.irongolemsregen.main;

/**
 * Builds one village scene, lets the server run, fires the command wand once, and then prints what
 * the server capability, the client cache, the armor attribute, the renderer and a nearby entity
 * search report for the golem.
 */
public class Example {
    public static void main(String[] args) {
        // The mod is loaded as the client before anything else is built, so its items, menu and
        // renderers are registered before the first entity exists.
        ModLoader.load(main.class, Dist.CLIENT);
        ServerLevel level = new ServerLevel();
        // The village point at the origin puts the villagers, the golem and the player spawned
        // just around it inside a village, which regeneration requires according to RegenTest.
        level.addVillagePoint(new BlockPos(0, 64, 0));
        ServerPlayer player = new ServerPlayer(level);
        player.setPos(4, 64, 4);
        level.m_7967_(player);
        Minecraft mc = Minecraft.m_91087_();
        // Connecting gives mc.f_91073_ a client-side level, where the golem's client copy is later
        // found by the server entity id.
        mc.connect(level, player);

        for (int i = 0; i < 3; i++) {
            Villager villager = EntityType.VILLAGER.m_20615_(level);
            // Only the first villager gets profession f_35586_, the one ArmorerTest treats as the
            // armorer. All three count toward the villager total, and RegenTest needs three for
            // the fast heal interval.
            if (i == 0) villager.setVillagerData(new VillagerData(VillagerProfession.f_35586_));
            villager.setPos(-6 + i * 2, 64, -6);
            level.m_7967_(villager);
        }
        // The iron block lands one block from the first villager at -6, -6. That is within the
        // pickup reach seen in ArmorerTest, where two blocks away is picked up and seven is not.
        level.m_7967_(new ItemEntity(level, -5, 64, -6, new ItemStack(Items.f_41913_)));
        IronGolem golem = EntityType.f_20460_.m_20615_(level);
        golem.setPos(2, 64, 2);
        // Starting at 50 health leaves room for the healing to show in the printed before and
        // after values.
        golem.setHealth(50);
        level.m_7967_(golem);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.GOLEM_COMMAND_WAND.get()));

        float before = golem.m_21223_();
        // 600 ticks covers three of the 200-tick fast intervals RegenTest checks, and gives the
        // armorer time to collect the block and walk to the golem.
        for (int t = 0; t < 600; t++) level.tick();
        ModItems.GOLEM_COMMAND_WAND.get().m_7203_(level, player, InteractionHand.MAIN_HAND);

        // The renderer is asked about the client copy, not the server entity, so the copy is
        // fetched by the shared entity id.
        IronGolem clientGolem = (IronGolem) mc.f_91073_.m_6815_(golem.m_19879_());
        System.out.println("Golem health: " + before + " -> " + golem.m_21223_());
        System.out.println("Armor on the server: " + golem.getCapability(IronGolemArmorCapability.IRON_GOLEM_ARMOR)
                .map(IronGolemArmorCapability.IIronGolemArmor::getArmorType).orElse("none"));
        System.out.println("Armor in the client cache: " + ClientGolemArmorCache.getArmorType(golem.m_19879_()));
        System.out.println("Armor value: " + golem.m_21051_(Attributes.f_22284_).getValue());
        System.out.println("Client texture: " + mc.m_91290_().getRenderer(clientGolem).m_5478_(clientGolem));
        // The box is the player's bounding box grown by 3 on every side. The filter keeps golems
        // flagged as player-created, which WandTest expects of each wand golem.
        System.out.println("Wand golems beside the player: "
                + level.m_45976_(IronGolem.class, player.m_20191_().m_82400_(3)).stream().filter(IronGolem::isPlayerCreated).count());
    }
}
