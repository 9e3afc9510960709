// Stand-in for Forge's ICapabilitySerializable: a provider saved with its holder.
package net.minecraftforge.common.capabilities;

public interface ICapabilitySerializable<T> extends ICapabilityProvider {
    T serializeNBT();
    void deserializeNBT(T nbt);
}
