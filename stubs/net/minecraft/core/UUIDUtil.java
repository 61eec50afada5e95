// Stand-in for Minecraft's UUIDUtil: a UUID as two longs.
package net.minecraft.core;

import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

public class UUIDUtil {
    public static final StreamCodec<RegistryFriendlyByteBuf, UUID> STREAM_CODEC = StreamCodec.of(
            (buf, id) -> buf.data.putLong(id.getMostSignificantBits()).putLong(id.getLeastSignificantBits()),
            buf -> new UUID(buf.data.getLong(), buf.data.getLong()));
}
