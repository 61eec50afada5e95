// Stand-in for the chat mod's settings, which RPNameplateReflection looks up by name.
package com.raldenia.rpchatmod.data;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public class PlayerChatSettings {
    private static final PlayerChatSettings SETTINGS = new PlayerChatSettings();
    private final Map<UUID, String> names = new HashMap<>();
    private final Map<UUID, String> tags = new HashMap<>();

    public static PlayerChatSettings get(MinecraftServer server) {
        return SETTINGS;
    }

    public String getDisplayName(UUID playerId, String fallback) {
        return names.getOrDefault(playerId, fallback);
    }

    public String getStatusTag(UUID playerId) {
        return tags.get(playerId);
    }

    public void setDisplayName(UUID playerId, String name) {
        names.put(playerId, name);
    }

    public void setStatusTag(UUID playerId, String tag) {
        tags.put(playerId, tag);
    }
}
