// Stand-in for Minecraft 1.20.1's Player: inventory, item cooldowns, creative flag and open menu.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    private boolean creative;
    public AbstractContainerMenu containerMenu;

    public Player(Level level) { super(EntityType.PLAYER, level, 20.0); }

    public Inventory getInventory() { return inventory; }
    public ItemCooldowns m_36335_() { return cooldowns; }
    /**
     * A plain flag set by setCreative, while in the game it follows the player's game mode.
     */
    public boolean m_7500_() { return creative; }
    public void setCreative(boolean creative) { this.creative = creative; }

    @Override
    public void tick() {
        super.tick();
        cooldowns.tick();
    }
}
