// Stand-in for the Bukkit API (no registry here serves it): only what the plug-in calls.
package org.bukkit;

public final class Bukkit {
    private static Server server;

    private Bukkit() {
    }

    public static Server getServer() {
        return server;
    }

    /** The server that loads the plug-in names itself here. */
    public static void setServer(Server server) {
        // Replaces any earlier server, unlike Bukkit, which refuses to set a second one.
        Bukkit.server = server;
    }
}
