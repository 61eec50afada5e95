/*
 * Client-side store of the nameplate components the server syncs, keyed by player UUID. Each
 * player gets two entries: the full name with its status tag, and the plain name. The network
 * handler writes and removes entries, and the render hook reads them through get. get returns the
 * plain version for other players while tags are hidden. The two static flags hold the local hide
 * choices, which the client commands flip.
 */
package com.raldenia.rpnameplates.client;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

public class ClientNameplateCache {
    private static final Map<UUID, Component> CACHE = new HashMap<>();
    private static final Map<UUID, Component> NAME_ONLY_CACHE = new HashMap<>();

    private static boolean hideNames = false; // /hidenames
    private static boolean hideTags = false;  // /hidetag (hide OTHER players' statuses locally)

    private ClientNameplateCache() {}

    public static void put(UUID playerId, Component displayName, Component nameOnly) {
        CACHE.put(playerId, displayName);
        NAME_ONLY_CACHE.put(playerId, nameOnly);
    }

    public static void clear(UUID playerId) {
        CACHE.remove(playerId);
        NAME_ONLY_CACHE.remove(playerId);
    }

    public static void clearAll() {
        CACHE.clear();
        NAME_ONLY_CACHE.clear();
    }

    /**
     * When no plain name is stored, this falls back to the full entry. For a player with no entry
     * it returns null, and the caller then leaves the vanilla tag in place.
     */
    public static Component get(UUID playerId) {
        if (hideTags && !isLocalPlayer(playerId)) {
            Component nameOnly = NAME_ONLY_CACHE.get(playerId);
            if (nameOnly != null) return nameOnly;
        }
        return CACHE.get(playerId);
    }

    public static boolean areNamesHidden() {
        return hideNames;
    }

    public static boolean toggleHideNames() {
        hideNames = !hideNames;
        return hideNames;
    }

    public static boolean toggleHideTags() {
        hideTags = !hideTags;
        return hideTags;
    }

    private static boolean isLocalPlayer(UUID playerId) {
        return Minecraft.getInstance().player != null
                && Minecraft.getInstance().player.getUUID().equals(playerId);
    }
}
