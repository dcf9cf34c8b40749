// Stand-in for the Bukkit API (no registry here serves it): only what the plug-in calls.
package org.bukkit.entity;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;

public interface Player extends OfflinePlayer, CommandSender {
    boolean hasPermission(String permission);

    void kickPlayer(String reason);
}
