/*
 * Drives the plugin end to end through StandInServer: each test gets a fresh temporary plugins
 * folder, types lines as the console or as joined players, and compares the exact text printed.
 * The helpers share one buffer: type clears it before each batch, and reloadWith edits both YAML
 * files in the data folder and then runs /bonker reload. The tests cover the bonker subcommands
 * first, then the listeners that guard and use the given item.
 */
package me.garsatro.bonker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.StandInServer;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BonkerTest {

    /**
     * Expected line when a hit leaves the plugin idle: the event stays uncancelled and Alex keeps
     * the zero velocity every player starts with.
     */
    static final String NOTHING = "hit cancelled: false, Alex velocity: 0.0,0.0,0.0\n";

    final ByteArrayOutputStream output = new ByteArrayOutputStream();
    final StandInServer server = new StandInServer(new PrintStream(output, true));
    File dataFolder;

    @BeforeEach
    void start(@TempDir Path plugins) throws Exception {
        // Loading also runs onEnable, so both YAML files exist afterwards; the data folder takes
        // its name from plugin.yml, which these tests expect to be Bonker.
        server.load(plugins.toFile());
        dataFolder = plugins.resolve("Bonker").toFile();
    }

    /**
     * Resets output first, so the result is exactly what these lines printed, in order.
     */
    String type(String... lines) {
        output.reset();
        for (String line : lines) {
            server.type(line);
        }
        return output.toString();
    }

    /**
     * String.replace swaps every occurrence in whichever of the two files holds the text;
     * afterwards output holds only the reload reply.
     */
    void reloadWith(String text, String replacement) throws Exception {
        for (String name : new String[]{"config.yml", "messages.yml"}) {
            Path file = new File(dataFolder, name).toPath();
            Files.writeString(file, Files.readString(file).replace(text, replacement));
        }
        type("console /bonker reload");
    }

    void giveBoth() {
        // Steve gets bonker.give and bonker.drop, Alex only bonker.give; each then has the item in
        // the first empty slot, which is the hand.
        type("join Steve bonker.give bonker.drop", "join Alex bonker.give", "Steve /bonker give", "Alex /bonker give");
    }

    // The commands

    @Test
    void startWritesBothFilesAndTheAliasPointsToHelp() {
        assertTrue(new File(dataFolder, "config.yml").isFile());
        assertTrue(new File(dataFolder, "messages.yml").isFile());
        assertEquals("[console] §b(( §6§l§oBonker §b)) §a/Bonker help for help!\n", type("console /bonk"));
    }

    @Test
    void helpListsEverySubcommand() {
        // Eight lines are expected; the upper-case HELP shows the subcommand is matched regardless
        // of case.
        assertEquals(8, type("console /bonker HELP").lines().count());
    }

    @Test
    void reloadReadsBothFilesAgainBeforeAnswering() throws Exception {
        reloadWith("STICK", "BLAZE_ROD");
        reloadWith("Bonker reloaded!", "Fresh!");
        // Read straight from output, so it holds only the second reload's reply; the first edit is
        // checked on a new give.
        assertEquals("[console] §aFresh!\n", output.toString());
        assertTrue(type("join Steve bonker.give", "Steve /bonker give", "Steve hand").startsWith("Steve holds BLAZE_ROD "));
    }

    @Test
    void giveHandsThePlayerTheConfiguredItem() {
        assertEquals("Steve holds STICK name=§6§lBonker lore=[§7Bonk!] enchants={DURABILITY=1} flags=[HIDE_ENCHANTS]\n",
                type("join Steve bonker.give", "Steve /bonker give", "Steve hand"));
    }

    @Test
    void giveLeavesOutLoreAndGlintWhenOffAndRefusesTheConsole() throws Exception {
        reloadWith("use_lore: true", "use_lore: false");
        reloadWith("glowing: true", "glowing: false");
        assertEquals("Alex holds STICK name=§6§lBonker lore=null enchants={} flags=[]\n",
                type("join Alex bonker.give", "Alex /bonker give", "Alex hand"));
        assertEquals("[console] §8§l(!) §fOnly In-Game Player can execute this command!\n", type("console /bonker give"));
    }

    @Test
    void infoShowsTheVersionFromPluginYml() {
        assertTrue(type("console /bonker info").contains("[console] §aPlugin version: §bv1.0\n"));
    }

    @Test
    void purgeWritesBothFilesAgainAndReadsThem() throws Exception {
        reloadWith("STICK", "BLAZE_ROD");
        reloadWith("Unknown command!", "Eh?");
        assertTrue(new File(dataFolder, "messages.yml").delete());
        // Purge must restore the deleted messages.yml and overwrite the edited config.yml, since
        // both the message and the item are back to their defaults.
        assertEquals("[console] §aFiles recreated.\n[console] §cUnknown command!\n", type("console /bonker purge", "console /bonker x"));
        assertTrue(type("join Steve bonker.give", "Steve /bonker give", "Steve hand").startsWith("Steve holds STICK "));
    }

    @Test
    void everySubcommandButHelpNeedsItsPermission() {
        // Steve joined with no permissions, so all four subcommands are refused and the refused
        // give leaves his hand as AIR.
        assertEquals("[Steve] §cNo permission!\n".repeat(4) + "Steve holds AIR\n",
                type("join Steve", "Steve /bonker reload", "Steve /bonker give", "Steve /bonker info", "Steve /bonker purge", "Steve hand"));
    }

    @Test
    void unknownWordsAndExtraArgumentsAreUnknown() {
        assertEquals("[console] §cUnknown command!\n".repeat(2), type("console /bonker bonk", "console /bonker give Steve"));
    }

    // The listeners

    @Test
    void antiDropKeepsTheItemInHand() {
        giveBoth();
        assertEquals("drop cancelled: true\n", type("Steve drop"));
    }

    @Test
    void antiDropLetsGoWithoutPermissionOtherItemOrPreventDrop() throws Exception {
        giveBoth();
        assertEquals("drop cancelled: false\n", type("Alex drop"));
        assertEquals("drop cancelled: false\n", type("Steve hold STONE", "Steve drop"));
        reloadWith("prevent_drop: true", "prevent_drop: false");
        // Steve's hand is empty after the uncancelled STONE drop, so this give puts the item back
        // in the hand.
        assertEquals("drop cancelled: false\n", type("Steve /bonker give", "Steve drop"));
    }

    @Test
    void noPlaceKeepsTheItemButPlacesPlainBlocks() {
        giveBoth();
        assertEquals("place cancelled: true\n", type("Alex place"));
        // The second place comes from the off hand, the main hand empty.
        assertEquals("place cancelled: false\n".repeat(2), type("Alex hold STONE", "Alex place", "Alex place"));
    }

    @Test
    void bonkCancelsDamageLiftsAndTellsEveryone() {
        giveBoth();
        // Expected order: the bonked player, then the hitter, then the broadcast to each joined
        // player in join order and the console; Alex's velocity becomes 0,1,0.
        assertEquals("""
                [Alex] §eYou got bonked!
                [Steve] §eYou bonked Alex!
                [Steve] §6Steve bonked Alex!
                [Alex] §6Steve bonked Alex!
                [console] §6Steve bonked Alex!
                hit cancelled: true, Alex velocity: 0.0,1.0,0.0
                """, type("Steve hit Alex"));
    }

    @Test
    void bonkNeedsAMeleeHitWithTheItem() {
        giveBoth();
        // A PROJECTILE cause is not a melee hit, and STONE is not the item.
        assertEquals(NOTHING, type("Steve hit Alex PROJECTILE"));
        assertEquals(NOTHING, type("Steve hold STONE", "Steve hit Alex"));
    }

    @Test
    void bonkDoesOnlyWhatItsFlagsAllow() throws Exception {
        giveBoth();
        for (String flag : new String[]{"disable_hit_damage", "make_player_jump", "send_bonked_message", "send_self_message", "send_broadcast_message"}) {
            reloadWith(flag + ": true", flag + ": false");
        }
        assertEquals(NOTHING, type("Steve hit Alex"));
    }

    @Test
    void anOtherLoreMatchesNothing() throws Exception {
        giveBoth();
        // The held items keep the old lore, so they no longer match the configured one for hits,
        // drops or places.
        reloadWith("Bonk!", "Bash!");
        assertEquals(NOTHING, type("Steve hit Alex"));
        assertEquals("drop cancelled: false\nplace cancelled: false\n", type("Steve drop", "Alex place"));
    }

    @Test
    void withoutLoreTheNameIsEnough() throws Exception {
        giveBoth();
        reloadWith("use_lore: true", "use_lore: false");
        assertEquals("drop cancelled: true\nplace cancelled: true\nplace cancelled: false\n", type("Steve drop", "Steve place", "Alex place"));
        assertTrue(type("Steve hit Alex").endsWith("hit cancelled: true, Alex velocity: 0.0,1.0,0.0\n"));
    }
}
