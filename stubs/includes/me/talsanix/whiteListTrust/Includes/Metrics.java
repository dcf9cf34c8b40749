// Stand-in for the plug-in's usage-statistics client: that service can't be had here, so nothing is sent.
package me.talsanix.whiteListTrust.Includes;

import java.io.IOException;

import org.bukkit.plugin.Plugin;

public class Metrics {
    public Metrics(Plugin plugin) throws IOException {
    }

    /** Sends nothing. */
    public void start() {
    }
}
