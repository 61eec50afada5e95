// Stand-in for Minecraft's ByteBufCodecs: a boolean as one byte.
package net.minecraft.network.codec;

import net.minecraft.network.RegistryFriendlyByteBuf;

public class ByteBufCodecs {
    public static final StreamCodec<RegistryFriendlyByteBuf, Boolean> BOOL =
            StreamCodec.of((buf, value) -> buf.data.put((byte) (value ? 1 : 0)), buf -> buf.data.get() != 0);
}
