/*
 * Drives the /wlt subcommands through console lines and checks both what is printed and what
 * config.yml holds on disk afterwards. asAlice ops alice and brings her online, which later "as
 * alice" lines need. editConfig changes the file behind the plug-in's back, and a "wlt reload" is
 * needed before the plug-in acts on the edit. The expected values assume the bundled defaults: a
 * Farewell_Delay of 30, Use_WhiteListTrust on, and notify and farewell messages starting "&cNo
 * trusted".
 */
package me.talsanix.whiteListTrust;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;

public class CommandsTest extends ServerTest {
    private static final String HELP = "/wlt \u00a7fcan be used in place of";

    /** Edits config.yml on disk, as a server owner would. */
    private void editConfig(String from, String to) throws Exception {
        String text = new String(Files.readAllBytes(configFile().toPath()), StandardCharsets.UTF_8);
        // A plain replace of every match, so from must equal the file's exact text; a from that is
        // absent leaves the file unchanged without failing.
        Files.write(configFile().toPath(), text.replace(from, to).getBytes(StandardCharsets.UTF_8));
    }

    /** The op alice joins and runs each /wlt command given. */
    private String asAlice(String... commands) throws Exception {
        // alice is made op before she joins, so her join event already sees an op; the returned
        // text also holds what these two lines print.
        String out = run("op alice", "join alice");
        for (String command : commands) {
            out += run("as alice wlt " + command);
        }
        return out;
    }

    @Test
    public void helpForNoOrUnknownSubcommandAndRefusals() throws Exception {
        // With "", the line is "as alice wlt ", which the console splits into the bare label wlt
        // with no arguments, so the help shows.
        assertTrue(asAlice("").contains(HELP));
        assertTrue(run("as alice wlt fly").contains(HELP));
        // The console is refused because the command is for players, and bob is refused because he
        // is no op; neither changes the delay from its default of 30.
        String refused = run("wlt delay 5", "join bob", "as bob wlt delay 5");
        assertTrue(refused.contains("[WhiteListTrust] should not be run from the console."));
        assertTrue(refused.contains("[bob] \u00a7cYou do not have access to that command."));
        assertEquals(30, config().getInt("Farewell_Delay"));
    }

    @Test
    public void disableAndEnableToggleTheSettingAndTheWhiteList() throws Exception {
        String out = asAlice("disable");
        assertFalse(config().getBoolean("Use_WhiteListTrust"));
        assertTrue(server.hasWhitelist());
        assertTrue(out.contains("has been disabled") && out.contains("whitelist is: \u00a7c\u00a7ltrue"));
        out = run("as alice wlt enable");
        assertTrue(config().getBoolean("Use_WhiteListTrust"));
        assertFalse(server.hasWhitelist());
        assertTrue(out.contains("has been enabled") && out.contains("whitelist is: \u00a7c\u00a7lfalse"));
    }

    @Test
    public void reloadReadsTheFileAgain() throws Exception {
        asAlice();
        editConfig("Farewell_Delay: 30", "Farewell_Delay: 77");
        // The edit is only on disk, so status still reports the 30 loaded earlier; after reload it
        // reports 77.
        assertTrue(run("as alice wlt status").contains("Farewell Delay: \u00a7f30"));
        assertTrue(run("as alice wlt reload", "as alice wlt status").contains("Farewell Delay: \u00a7f77"));
    }

    @Test
    public void listNamesEachTrustedPlayer() throws Exception {
        String out = asAlice("add bob", "add carol", "list");
        assertTrue(out.contains("\u00a7ebob\u00a7a - " + uuid("bob")));
        assertTrue(out.contains("\u00a7ecarol\u00a7a - " + uuid("carol")));
    }

    @Test
    public void statusShowsTheSettings() throws Exception {
        String out = asAlice("status");
        for (String line : Arrays.asList("WhiteListTrust\u00a7f: Version: \u00a7e2.0", "whitelist is: \u00a7c\u00a7lfalse",
                "Using WhiteListTrust: \u00a7ftrue", "Farewell Delay: \u00a7f30",
                "Notify message: \u00a7f&cNo trusted", "Farewell message: \u00a7f&cNo trusted")) {
            assertTrue(line, out.contains(line));
        }
    }

    @Test
    public void addTrustsAndWhiteListsAPlayerWhoNeverJoined() throws Exception {
        asAlice("add bob", "trust carol");
        // Entries are UUID strings kept in the order added, even for players who never joined;
        // trust acts as add.
        assertEquals(Arrays.asList(uuid("bob"), uuid("carol")), config().getStringList("Trusted_Players"));
        assertTrue(server.getOfflinePlayer("bob").isWhitelisted() && server.getOfflinePlayer("carol").isWhitelisted());
        assertTrue(run("as alice wlt add bob").contains("is already on the trust list."));
        assertEquals(2, config().getStringList("Trusted_Players").size());
    }

    @Test
    public void removeDropsEveryEntryOfThePlayerAndKeepsHimWhiteListed() throws Exception {
        asAlice("add bob", "add carol");
        String carol = "- " + uuid("carol") + "\n";
        // Puts a second bob entry after carol's "- value" line, upper-cased and with a ":old"
        // tail; the list must end as carol alone, so remove has to drop this entry too.
        editConfig(carol, carol + "- " + uuid("bob").toUpperCase() + ":old\n");
        String out = run("as alice wlt reload", "as alice wlt remove bob");
        assertTrue(out.contains("Removed \u00a7ebob"));
        assertEquals(Arrays.asList(uuid("carol")), config().getStringList("Trusted_Players"));
        assertTrue(server.getOfflinePlayer("bob").isWhitelisted());
        assertTrue(run("as alice wlt untrust carol").contains("Removed \u00a7ecarol"));
        assertTrue(run("as alice wlt remove bob").contains("bob\u00a7a was not found in the trust list."));
    }

    @Test
    public void delayStoresWholeSecondsOnly() throws Exception {
        asAlice("delay 45");
        assertEquals(45, config().getInt("Farewell_Delay"));
        assertTrue(run("as alice wlt delay abc").contains("Invalid delay \u00a74abc\u00a7c."));
        assertEquals(45, config().getInt("Farewell_Delay"));
    }

    @Test
    public void notifyAndFarewellStoreTheTextAndPreviewIt() throws Exception {
        String out = asAlice("notify Bye &cnow in -delay s", "farewell Gone &a-delay");
        assertEquals("Bye &cnow in -delay s", config().getString("Notify_Message"));
        assertEquals("Gone &a-delay", config().getString("Farewell_Message"));
        assertTrue(out.contains("notify set to \u00a7eBye \u00a7cnow in 30 s"));
        assertTrue(out.contains("farewell set to \u00a7eGone \u00a7a30"));
    }
}
