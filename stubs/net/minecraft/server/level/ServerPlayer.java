// Stand-in for Minecraft's ServerPlayer: its server, profile and tab list name.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

public class ServerPlayer extends Player {
    public final MinecraftServer server;
    private final GameProfile profile;
    private Component tabListDisplayName;

    public ServerPlayer(MinecraftServer server, String name) {
        super(name);
        this.server = server;
        this.profile = new GameProfile(name);
    }

    public GameProfile getGameProfile() {
        return profile;
    }

    public Component getTabListDisplayName() {
        return tabListDisplayName;
    }

    /**
     * Only stores the event's name; the game also sends the new tab name to every player.
     */
    public void refreshTabListName() {
        tabListDisplayName = NeoForge.EVENT_BUS.post(new PlayerEvent.TabListNameFormat(this)).getDisplayName();
    }
}
