package me.talsanix.whiteListTrust;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.bukkit.configuration.file.FileConfiguration;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import standin.StandInServer;

/** Loads the plug-in into the stand-in server, in a folder of its own, and runs console lines. */
public abstract class ServerTest {
    /**
     * A fresh folder per test, so a config.yml written by one test never reaches the next.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    protected StandInServer server;

    @Before
    public void loadPlugin() throws Exception {
        server = new StandInServer(folder.getRoot());
        // No jar: the plug-in and its plugin.yml come from the test class path.
        server.load(getClass().getClassLoader(), null);
    }

    /** What the lines print, players' messages and the console's alike. */
    protected String run(String... lines) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush, so every println lands in the buffer before it is read. The finally below
        // restores the real stream even when a line throws.
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            for (String line : lines) {
                server.console(line);
            }
        } finally {
            System.setOut(out);
        }
        return new String(printed.toByteArray(), StandardCharsets.UTF_8);
    }

    protected File configFile() {
        return new File(folder.getRoot(), "plugins/WhiteListTrust/config.yml");
    }

    /** config.yml as it stands on disk. */
    protected FileConfiguration config() throws Exception {
        FileConfiguration config = new FileConfiguration();
        config.load(configFile());
        return config;
    }

    protected String uuid(String name) {
        // The same name-based UUID the server gives the player, so it matches entries the plug-in
        // writes.
        return server.getOfflinePlayer(name).getUniqueId().toString();
    }
}
