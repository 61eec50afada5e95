/*
 * Replaces each player's rendered name tag with the synced nameplate, or blanks it while names are
 * hidden. It also empties the cache on logout. Players with no cached entry keep their normal tag.
 */
package com.raldenia.rpnameplates.client;

import com.raldenia.rpnameplates.RaldeniaRPNameplates;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.RenderNameTagEvent;

@EventBusSubscriber(modid = RaldeniaRPNameplates.MODID, value = Dist.CLIENT)
public class ClientNameplateRenderEvents {

    @SubscribeEvent
    public static void onRenderNameTag(RenderNameTagEvent event) {
        if (!(event.getEntity() instanceof Player player)) {
            return;
        }

        // The lookup already applies the hide-tags choice, so this may be the plain name rather
        // than the tagged one.
        Component displayName = ClientNameplateCache.get(player.getUUID());

        // Hiding only blanks players that have a synced entry; uncached players still show their
        // vanilla name.
        if (ClientNameplateCache.areNamesHidden() && displayName != null) {
            event.setContent(Component.empty());
            return;
        }

        if (displayName != null) {
            event.setContent(displayName);
        }
    }

    // The next server or world starts with no synced names.
    @SubscribeEvent
    public static void onLoggingOut(ClientPlayerNetworkEvent.LoggingOut event) {
        ClientNameplateCache.clearAll();
    }
}
