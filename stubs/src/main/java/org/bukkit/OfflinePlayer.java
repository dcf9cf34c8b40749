// Stand-in for the Bukkit API (no registry here serves it): only what the plug-in calls.
package org.bukkit;

import java.util.UUID;

public interface OfflinePlayer {
    String getName();

    UUID getUniqueId();

    boolean isOp();

    boolean isWhitelisted();

    void setWhitelisted(boolean whitelisted);

    boolean isOnline();
}
