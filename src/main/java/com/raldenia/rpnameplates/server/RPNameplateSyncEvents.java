/*
 * Keeps every client's nameplate cache in step with the server. Entries are sent in both
 * directions on login, to the viewer when tracking of a player starts, to everyone every 20 ticks
 * of each player, and on the refresh command. Logout sends a clear packet instead. The components
 * come from RPNameplateReflection, and the same tagged name is set as the tab-list name, refreshed
 * before each send.
 */
package com.raldenia.rpnameplates.server;

import com.raldenia.rpnameplates.RaldeniaRPNameplates;
import com.raldenia.rpnameplates.network.SyncNameplatePayload;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;

@EventBusSubscriber(modid = RaldeniaRPNameplates.MODID)
public class RPNameplateSyncEvents {

    @SubscribeEvent
    public static void onTabListName(PlayerEvent.TabListNameFormat event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // This runs whenever the server recomputes a player's tab-list name, for example
            // through refreshTabListName below, so the tab list matches the nameplate.
            event.setDisplayName(RPNameplateReflection.buildDisplayName(player));
        }
    }

    @SubscribeEvent
    public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        syncPlayerToAll(player);
        syncAllToPlayer(player);
    }

    @SubscribeEvent
    public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        // A clear packet only needs the UUID, hence the empty components. Every connected client
        // drops both entries for this player.
        PacketDistributor.sendToAllPlayers(new SyncNameplatePayload(
                player.getUUID(),
                Component.empty(),
                Component.empty(),
                true
        ));
    }

    @SubscribeEvent
    public static void onStartTracking(PlayerEvent.StartTracking event) {
        // Only player-to-player tracking matters here; other tracked entities get no nameplate
        // data.
        if (!(event.getEntity() instanceof ServerPlayer viewer) || !(event.getTarget() instanceof ServerPlayer target)) {
            return;
        }

        syncTargetToViewer(viewer, target);
    }

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        // tickCount grows by 1 each tick, so this passes on ticks 0, 20, 40 and so on. At 20 ticks
        // per second that is about one broadcast per player each second.
        if (player.tickCount % 20 != 0) {
            return;
        }

        syncPlayerToAll(player);
    }

    public static void syncPlayerToAll(ServerPlayer player) {
        Component display = RPNameplateReflection.buildDisplayName(player);
        Component nameOnly = RPNameplateReflection.buildNameOnly(player);

        player.refreshTabListName();

        PacketDistributor.sendToAllPlayers(new SyncNameplatePayload(
                player.getUUID(),
                display,
                nameOnly,
                false
        ));
    }

    public static void syncAllToPlayer(ServerPlayer viewer) {
        // The player list includes the viewer, so it also receives its own entry.
        for (ServerPlayer target : viewer.server.getPlayerList().getPlayers()) {
            syncTargetToViewer(viewer, target);
        }
    }

    public static void syncTargetToViewer(ServerPlayer viewer, ServerPlayer target) {
        Component display = RPNameplateReflection.buildDisplayName(target);
        Component nameOnly = RPNameplateReflection.buildNameOnly(target);

        // This refreshes the target's tab-list name on the server as well, not just the packet for
        // this one viewer.
        target.refreshTabListName();

        PacketDistributor.sendToPlayer(viewer, new SyncNameplatePayload(
                target.getUUID(),
                display,
                nameOnly,
                false
        ));
    }
}
