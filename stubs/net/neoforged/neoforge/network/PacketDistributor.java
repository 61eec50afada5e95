// Stand-in for NeoForge's PacketDistributor: only this client's own player is connected.
package net.neoforged.neoforge.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class PacketDistributor {
    /**
     * Delivers at once within the call, and only to this client's own player; NeoForge sends over
     * the connection to any player.
     */
    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
        if (player == Minecraft.getInstance().player) {
            receive(payload);
        }
    }

    public static void sendToAllPlayers(CustomPacketPayload payload) {
        if (Minecraft.getInstance().player instanceof ServerPlayer own) {
            for (ServerPlayer player : own.server.getPlayerList().getPlayers()) {
                sendToPlayer(player, payload);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends CustomPacketPayload> void receive(T payload) {
        var registered = (PayloadRegistrar.ToClient<T>) PayloadRegistrar.TO_CLIENT.get(payload.type());
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf();
        registered.codec().encode(buf, payload);
        buf.data.flip();
        // The host is the one client thread, so queued work runs at once.
        registered.handler().handle(registered.codec().decode(buf), Runnable::run);
    }
}
