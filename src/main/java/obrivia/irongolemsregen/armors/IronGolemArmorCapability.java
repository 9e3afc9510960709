/*
 * Defines a Forge capability that stores a golem's armor type as a string, which defaults to
 * "none". Provider owns one DefaultImpl and exposes it through a LazyOptional, but only for
 * IRON_GOLEM_ARMOR. Provider saves and restores the type under the "ArmorType" key of a
 * CompoundTag, so the type persists with the entity.
 */
package obrivia.irongolemsregen.armors;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;

public class IronGolemArmorCapability {
    /**
     * Looked up through a CapabilityToken, so it is obtained from CapabilityManager and not
     * created here.
     */
    public static final Capability<IIronGolemArmor> IRON_GOLEM_ARMOR = 
            CapabilityManager.get(new CapabilityToken<>() {});
    
    public static void register() {
    }
    
    public interface IIronGolemArmor {
        String getArmorType();
        void setArmorType(String armorType);
    }
    
    public static class DefaultImpl implements IIronGolemArmor {
        /**
         * "none" is the value that ArmorerEquipGolemGoal treats as unarmored.
         */
        private String armorType = "none";
        
        @Override
        public String getArmorType() {
            return armorType;
        }
        
        @Override
        public void setArmorType(String type) {
            System.out.println("Setting armor type from " + armorType + " to " + type);
            this.armorType = type;
        }
        
        public CompoundTag serializeNBT() {
            CompoundTag tag = new CompoundTag();
            tag.m_128359_("ArmorType", armorType);
            return tag;
        }
        
        public void deserializeNBT(CompoundTag tag) {
            this.armorType = tag.m_128461_("ArmorType");
        }
    }
    
    public static class Provider implements ICapabilitySerializable<CompoundTag> {
        private final DefaultImpl instance = new DefaultImpl();
        private final LazyOptional<IIronGolemArmor> holder = LazyOptional.of(() -> instance);
        
        @Nonnull
        @Override
        public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> cap, @Nullable Direction side) {
            // orEmpty returns the holder only when the requested capability is IRON_GOLEM_ARMOR;
            // for any other capability it returns an empty LazyOptional.
            return IRON_GOLEM_ARMOR.orEmpty(cap, holder);
        }
        
        @Override
        public CompoundTag serializeNBT() {
            return instance.serializeNBT();
        }
        
        @Override
        public void deserializeNBT(CompoundTag nbt) {
            instance.deserializeNBT(nbt);
        }
        
        /**
         * Invalidating the holder makes the LazyOptionals already handed out report that the
         * capability is no longer present.
         */
        public void invalidate() {
            holder.invalidate();
        }
    }
}
