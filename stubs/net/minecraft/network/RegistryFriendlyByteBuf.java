// Stand-in for Minecraft's packet buffer: a java.nio.ByteBuffer inside, no netty.
package net.minecraft.network;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public class RegistryFriendlyByteBuf {
    public final ByteBuffer data = ByteBuffer.allocate(1 << 16);

    public void writeUtf(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        // The length goes as a fixed 4-byte int here; Minecraft writes a VarInt.
        data.putInt(bytes.length).put(bytes);
    }

    public String readUtf() {
        byte[] bytes = new byte[data.getInt()];
        data.get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
