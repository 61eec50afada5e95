/*
 * Network message carrying one player's nameplate: their UUID, the full tagged name, the plain
 * name and a clear flag. When the flag is true, the client drops that player's entries, and the
 * sender fills both components with empty text. A false flag means store or overwrite both
 * entries.
 */
package com.raldenia.rpnameplates.network;

import java.util.UUID;

import com.raldenia.rpnameplates.RaldeniaRPNameplates;

import net.minecraft.core.UUIDUtil;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record SyncNameplatePayload(
        UUID playerId,
        Component displayName,
        Component nameOnly,
        boolean clear
) implements CustomPacketPayload {

    /**
     * The id is namespaced by the mod id. Both sides register the same TYPE, which is how an
     * incoming packet is matched to its handler.
     */
    public static final Type<SyncNameplatePayload> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath(RaldeniaRPNameplates.MODID, "sync_nameplate")
    );

    /**
     * Fields are written and read in this order: UUID, full name, plain name, then the flag.
     * Changing the order changes the wire format for both ends at once.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, SyncNameplatePayload> STREAM_CODEC =
            StreamCodec.composite(
                    UUIDUtil.STREAM_CODEC,
                    SyncNameplatePayload::playerId,
                    ComponentSerialization.STREAM_CODEC,
                    SyncNameplatePayload::displayName,
                    ComponentSerialization.STREAM_CODEC,
                    SyncNameplatePayload::nameOnly,
                    ByteBufCodecs.BOOL,
                    SyncNameplatePayload::clear,
                    SyncNameplatePayload::new
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
