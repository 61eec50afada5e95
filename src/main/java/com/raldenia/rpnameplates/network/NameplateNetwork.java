/*
 * Registers the single server-to-client nameplate payload under protocol version "1". Its handler
 * applies each packet to the client cache, either storing both components or removing the player.
 */
package com.raldenia.rpnameplates.network;

import com.raldenia.rpnameplates.client.ClientNameplateCache;

import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class NameplateNetwork {

    public static void register(RegisterPayloadHandlersEvent event) {
        PayloadRegistrar registrar = event.registrar("1");

        registrar.playToClient(
                SyncNameplatePayload.TYPE,
                SyncNameplatePayload.STREAM_CODEC,
                (payload, context) -> {
                    // enqueueWork defers the change to the client's main thread, where the render
                    // hook reads these same HashMaps.
                    context.enqueueWork(() -> {
                        // A clear packet removes both of the player's entries and ignores its
                        // component fields.
                        if (payload.clear()) {
                            ClientNameplateCache.clear(payload.playerId());
                        } else {
                            ClientNameplateCache.put(
                                    payload.playerId(),
                                    payload.displayName(),
                                    payload.nameOnly()
                            );
                        }
                    });
                }
        );
    }
}
