/*
 * Registers two client-only commands that flip the hide flags in the nameplate cache and report
 * the new state in chat. Nothing is sent to the server. The flags are plain static fields, so a
 * choice lasts until it is toggled again or the game restarts. The cache's clearAll on logout does
 * not reset them.
 */
package com.raldenia.rpnameplates.client;

import com.raldenia.rpnameplates.RaldeniaRPNameplates;

import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterClientCommandsEvent;

@EventBusSubscriber(modid = RaldeniaRPNameplates.MODID, value = Dist.CLIENT)
public class ClientNameplateCommands {

    @SubscribeEvent
    public static void register(RegisterClientCommandsEvent event) {
        event.getDispatcher().register(
                Commands.literal("hidenames")
                        .executes(ctx -> {
                            // The toggle returns the state after flipping, so true means
                            // nameplates are now hidden.
                            boolean enabled = ClientNameplateCache.toggleHideNames();
                            ctx.getSource().sendSuccess(
                                    () -> Component.literal(enabled
                                            ? "RP nameplates hidden."
                                            : "RP nameplates shown."), false);
                            // Returning 1 reports one successful run back to the command
                            // dispatcher.
                            return 1;
                        })
        );

        event.getDispatcher().register(
                Commands.literal("hidetag")
                        .executes(ctx -> {
                            // Only other players are affected: the cache returns the local
                            // player's own full entry, tag included, whatever this flag says.
                            boolean enabled = ClientNameplateCache.toggleHideTags();
                            ctx.getSource().sendSuccess(
                                    () -> Component.literal(enabled
                                            ? "Other players' RP tags hidden."
                                            : "Other players' RP tags shown."), false);
                            return 1;
                        })
        );
    }
}
