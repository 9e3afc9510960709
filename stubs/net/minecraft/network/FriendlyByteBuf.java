// Stand-in for Minecraft 1.20.1's FriendlyByteBuf over a netty ByteBuf; strings are a VarInt length and UTF-8.
package net.minecraft.network;

import java.nio.charset.StandardCharsets;

import io.netty.buffer.ByteBuf;

public class FriendlyByteBuf {
    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) { this.source = source; }

    public FriendlyByteBuf writeInt(int value) { source.writeInt(value); return this; }
    public int readInt() { return source.readInt(); }

    /**
     * Neither this nor the read below enforces vanilla's length limits, and the read does not
     * reject VarInts longer than five bytes.
     */
    public FriendlyByteBuf m_130070_(String value) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        int n = bytes.length;
        for (; (n & ~0x7F) != 0; n >>>= 7) source.writeByte(n & 0x7F | 0x80);
        source.writeByte(n);
        source.writeBytes(bytes);
        return this;
    }

    public String m_130277_() {
        int length = 0;
        byte b;
        int shift = 0;
        do {
            b = source.readByte();
            length |= (b & 0x7F) << shift;
            shift += 7;
        } while ((b & 0x80) != 0);
        return source.readCharSequence(length, StandardCharsets.UTF_8).toString();
    }
}
