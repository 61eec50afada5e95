/*
 * Drives the mod end to end through one shared GameHost, feeding it script lines and comparing the
 * printed lines with the expected names. Most tests join a player under a fresh name so that
 * players left by earlier tests do not change the expected output. A status change reaches the
 * client on the periodic tick sync or after "/rpnameplates refresh", so the tests that expect a
 * new tag run one of those first. Expected strings use GameHost's show format, which puts a
 * <#RRGGBB> prefix before each coloured part.
 */
package host;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import com.raldenia.rpnameplates.client.ClientNameplateCache;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

// One host for all tests, as the bus and the client cache are static; "Me" is this client's player.
class GameHostTest {
    static GameHost host;

    @BeforeAll
    static void load() throws Exception {
        host = new GameHost();
        // Joined first, Me becomes Minecraft.getInstance().player, so "/" lines run as Me and only
        // Me receives the mod's packets.
        run("join Me");
    }

    /**
     * Runs the lines in order and gathers everything they print into one list; a line that prints
     * nothing adds nothing.
     */
    static List<String> run(String... lines) {
        List<String> printed = new ArrayList<>();
        for (String line : lines) {
            printed.addAll(host.run(line));
        }
        return printed;
    }

    @Test
    void loadedModRendersSyncedNamesOnly() {
        // Me has no status set yet and still shows [CIC], while the zombie is no player and keeps
        // its plain name.
        assertEquals(List.of("Me: <#8968CD>[CIC] <#FFFFFF>Me", "Zombie: Zombie"), run("render Me", "render Zombie"));
    }

    @Test
    void eachStatusGetsItsTagAndColour() {
        run("join Cat", "rpname Cat Catrin");
        for (String[] status : new String[][] {{"IC", "<#80EF80>[IC] "}, {"ooc", "<#AAAAAA>[OOC] "},
                {"AFK", "<#FFD966>[AFK] "}, {"busy", "<#8968CD>[CIC] "}}) {
            // The refresh pushes the new status without waiting for the tick sync; "IC" and "ooc"
            // show that upper-case and lower-case words both map, and "busy" gives [CIC].
            run("status Cat " + status[0], "/rpnameplates refresh");
            assertEquals(List.of("Cat: " + status[1] + "<#FFFFFF>Catrin"), run("render Cat"));
        }
    }

    @Test
    void statusChangeSyncsOnTwentiethTick() {
        // Dan joins with tickCount 0, so nineteen ticks leave the old tag; the next tick is the
        // twentieth, and the new tag shows.
        run("join Dan", "status Dan ic", "tick 19");
        assertEquals(List.of("Dan: <#8968CD>[CIC] <#FFFFFF>Dan"), run("render Dan"));
        assertEquals(List.of("Dan: <#80EF80>[IC] <#FFFFFF>Dan"), run("tick", "render Dan"));
    }

    @Test
    void logoutClearsTheClientEntry() {
        UUID[] left = new UUID[1];
        // The logout event is the only place this test gets Eve's UUID; the listener stays on the
        // static bus afterwards.
        NeoForge.EVENT_BUS.addListener(PlayerEvent.PlayerLoggedOutEvent.class, e -> left[0] = e.getEntity().getUUID());
        assertEquals(List.of("Eve joined", "Eve left"), run("join Eve", "leave Eve"));
        assertNull(ClientNameplateCache.get(left[0]));
    }

    @Test
    void tabListShowsTheTaggedName() {
        run("join Fay", "status Fay afk", "/rpnameplates refresh");
        // Uses contains rather than equals, as players joined by earlier tests are listed too.
        assertTrue(run("tab").contains("Fay: <#FFD966>[AFK] <#FFFFFF>Fay"));
    }

    @Test
    void refreshIsForPlayersOnly() {
        assertEquals(List.of("RP nameplates refreshed."), run("/rpnameplates refresh"));
        // At the console the source has no player, so the same command must end in an error line.
        assertTrue(run("console rpnameplates refresh").get(0).startsWith("error: "));
    }

    @Test
    void hideNamesBlanksSyncedPlayersOnly() {
        run("join Gus");
        // The synced player's name renders empty while hidden; the second /hidenames turns names
        // back on.
        assertEquals(List.of("RP nameplates hidden.", "Gus: ", "RP nameplates shown."),
                run("/hidenames", "render Gus", "/hidenames"));
    }

    @Test
    void hideTagKeepsOwnTag() {
        run("join Hal");
        // While tags are hidden, Hal keeps the white name without a tag, but Me, the own player,
        // keeps [CIC].
        assertEquals(List.of("Other players' RP tags hidden.", "Hal: <#FFFFFF>Hal", "Me: <#8968CD>[CIC] <#FFFFFF>Me",
                "Other players' RP tags shown.", "Hal: <#8968CD>[CIC] <#FFFFFF>Hal"),
                run("/hidetag", "render Hal", "render Me", "/hidetag", "render Hal"));
    }
}
