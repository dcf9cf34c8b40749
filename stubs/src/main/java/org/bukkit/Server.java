// Stand-in for the Bukkit API (no registry here serves it): only what the plug-in calls.
package org.bukkit;

import java.util.Collection;
import java.util.UUID;

import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {
    /** The online player with this UUID, or null. */
    Player getPlayer(UUID id);

    Collection<? extends Player> getOnlinePlayers();

    OfflinePlayer getOfflinePlayer(UUID id);

    OfflinePlayer getOfflinePlayer(String name);

    void setWhitelist(boolean on);

    boolean hasWhitelist();

    BukkitScheduler getScheduler();

    PluginManager getPluginManager();

    PluginCommand getPluginCommand(String name);
}
