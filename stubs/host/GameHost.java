// Stand-in for the game: loads the mod as NeoForge would, then plays a client with its integrated
// server, one input line at a time (see the README).
package host;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.raldenia.rpchatmod.data.PlayerChatSettings;
import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.RegisterClientCommandsEvent;
import net.neoforged.neoforge.client.event.RenderNameTagEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

public class GameHost {
    static {
        // The bus logs through log4j-api alone, which complains on stderr without a backend.
        System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
    }

    private final MinecraftServer server = new MinecraftServer();
    private final List<ServerPlayer> players = server.getPlayerList().getPlayers();
    private final CommandDispatcher<CommandSourceStack> serverCommands = new CommandDispatcher<>();
    private final CommandDispatcher<CommandSourceStack> clientCommands = new CommandDispatcher<>();
    private List<String> out;

    public GameHost() throws Exception {
        Path toml = Path.of(GameHost.class.getResource("/META-INF/neoforge.mods.toml").toURI());
        // Takes only the first modId in the toml, by pattern; FML parses the whole file and may
        // load several mods listed in it.
        String modId = Files.readString(toml).replaceAll("(?s).*?modId\\s*=\\s*\"(.+?)\".*", "$1");
        // The mod's classes stand beside its toml, as in its jar.
        Path root = toml.getParent().getParent();
        IEventBus modBus = BusBuilder.builder().build();
        for (Path file : Files.walk(root).filter(f -> f.toString().endsWith(".class")).toList()) {
            String name = root.relativize(file).toString().replace(File.separatorChar, '.');
            Class<?> type = Class.forName(name.substring(0, name.length() - 6), false, GameHost.class.getClassLoader());
            Mod mod = type.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(modId)) {
                // Only a constructor taking just the mod bus is tried; FML also accepts
                // constructors taking a ModContainer or Dist.
                type.getConstructor(IEventBus.class).newInstance(modBus);
            }
            EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
            if (subscriber != null && subscriber.modid().equals(modId) && List.of(subscriber.value()).contains(Dist.CLIENT)) {
                NeoForge.EVENT_BUS.register(type);
            }
        }
        modBus.post(new RegisterPayloadHandlersEvent());
        post(new RegisterCommandsEvent(serverCommands));
        post(new RegisterClientCommandsEvent(clientCommands));
    }

    public static void main(String[] args) throws Exception {
        GameHost host = new GameHost();
        new BufferedReader(new InputStreamReader(System.in)).lines().forEach(line -> host.run(line).forEach(System.out::println));
    }

    public List<String> run(String line) {
        out = new ArrayList<>();
        String[] words = line.trim().split(" +", 3);
        String name = words.length > 1 ? words[1] : "";
        ServerPlayer player = players.stream()
                .filter(p -> p.getGameProfile().getName().equals(name)).findFirst().orElse(null);
        switch (line.isBlank() || line.startsWith("#") ? "" : line.startsWith("/") ? "/"
                : line.matches("tick( \\d+)?") ? "tick" : words[0] + words.length + (player == null ? "" : " online")) {
            case "" -> { }
            case "/" -> command(line.substring(1), (ServerPlayer) Minecraft.getInstance().player);
            case "console2", "console3" -> command(line.trim().substring(8), null);
            case "join2" -> {
                ServerPlayer joined = new ServerPlayer(server, name);
                // The first player to join is this client's own player.
                if (Minecraft.getInstance().player == null) {
                    Minecraft.getInstance().player = joined;
                }
                players.add(joined);
                post(new PlayerEvent.PlayerLoggedInEvent(joined));
                // Each pair starts tracking the moment one joins, both ways; the game fires
                // StartTracking only when an entity comes into a player's tracking range.
                for (ServerPlayer other : players) {
                    if (other != joined) {
                        post(new PlayerEvent.StartTracking(joined, other));
                        post(new PlayerEvent.StartTracking(other, joined));
                    }
                }
                out.add(name + " joined");
            }
            case "leave2 online" -> {
                post(new PlayerEvent.PlayerLoggedOutEvent(player));
                players.remove(player);
                out.add(name + " left");
            }
            case "rpname3 online" -> PlayerChatSettings.get(server).setDisplayName(player.getUUID(), words[2]);
            case "status3 online" -> PlayerChatSettings.get(server).setStatusTag(player.getUUID(), words[2]);
            case "tick" -> {
                for (int i = name.isEmpty() ? 1 : Integer.parseInt(name); i > 0; i--) {
                    for (ServerPlayer ticking : players) {
                        ticking.tickCount++;
                        // Only the Post event fires per tick; the game also posts
                        // PlayerTickEvent.Pre.
                        post(new PlayerTickEvent.Post(ticking));
                    }
                }
            }
            case "render2", "render2 online" -> {
                Entity entity = player != null ? player : new Entity(name);
                out.add(name + ": " + show(post(new RenderNameTagEvent(entity, entity.getName())).getContent()));
            }
            case "tab1" -> players.forEach(p -> out.add(p.getGameProfile().getName() + ": " + show(p.getTabListDisplayName())));
            default -> out.add("unknown: " + line);
        }
        return out;
    }

    // The client's command when it knows the first word, else the server's.
    private void command(String command, ServerPlayer player) {
        boolean client = player != null && clientCommands.root.children.containsKey(command.split(" ")[0]);
        try {
            (client ? clientCommands : serverCommands)
                    .execute(command, new CommandSourceStack(player, message -> out.add(show(message))));
        } catch (CommandSyntaxException e) {
            out.add("error: " + e.getMessage());
        }
    }

    private static <T extends Event> T post(T event) {
        return NeoForge.EVENT_BUS.post(event);
    }

    // Each part as <#RRGGBB>text, or bare text without a colour.
    private static String show(Component component) {
        MutableComponent part = (MutableComponent) component;
        StringBuilder text = new StringBuilder();
        if (part.style().color() != null) {
            text.append(String.format("<#%06X>", part.style().color().value()));
        }
        text.append(part.text());
        part.siblings().forEach(sibling -> text.append(show(sibling)));
        return text.toString();
    }
}
