/*
 * Checks start-up and shutdown: the bundled config.yml is copied unchanged, both command names
 * print the help, and stop runs onDisable.
 */
package me.talsanix.whiteListTrust;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

public class StartTest extends ServerTest {
    @Test
    public void loadsThroughPluginYmlWritesDefaultConfigAndAnswersBothCommands() throws Exception {
        assertArrayEquals(Files.readAllBytes(Paths.get("src/main/resources/config.yml")),
                Files.readAllBytes(configFile().toPath()));
        String out = run("op alice", "join alice", "as alice whitelisttrust", "as alice wlt", "stop");
        // Splitting on the help fragment gives one piece more than it has matches, so 3 pieces
        // mean 2 helps.
        assertEquals(2, out.split("/wlt \u00a7fcan be used in place of").length - 1);
        assertTrue(out.contains("WhiteListTrust2.0 is disabled."));
    }
}
