/*
 * Adds the server command /rpnameplates refresh. It rebuilds and broadcasts the caller's own
 * nameplate, sends the caller every online player's nameplate, and then confirms in chat.
 */
package com.raldenia.rpnameplates.server;

import com.raldenia.rpnameplates.RaldeniaRPNameplates;

import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

@EventBusSubscriber(modid = RaldeniaRPNameplates.MODID)
public class RPNameplateCommands {

    @SubscribeEvent
    public static void register(RegisterCommandsEvent event) {
        event.getDispatcher().register(
                Commands.literal("rpnameplates")
                        .then(Commands.literal("refresh").executes(ctx -> {
                            // This throws a command error when the command is run from the console
                            // or another non-player source, so the syncs below always get a
                            // player.
                            ServerPlayer player = ctx.getSource().getPlayerOrException();
                            RPNameplateSyncEvents.syncPlayerToAll(player);
                            // The caller is also in the player list, so it receives its own entry
                            // twice: once from each call.
                            RPNameplateSyncEvents.syncAllToPlayer(player);
                            ctx.getSource().sendSuccess(
                                    () -> Component.literal("RP nameplates refreshed."),
                                    false
                            );
                            return 1;
                        }))
        );
    }
}
