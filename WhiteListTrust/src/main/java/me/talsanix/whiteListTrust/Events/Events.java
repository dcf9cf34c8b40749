/*
 * Bukkit listener that turns the server whitelist off while an op or a player whose UUID is in the
 * Trusted_Players config list is online, and turns it back on when the last such player leaves.
 * Both handlers read settings through the shared GetSetConfig and call PlayerManage for the
 * players left outside the whitelist. On join, ops are also told about a newer plugin release when
 * NotifyOpsWhenPluginUpdates is set.
 */
package me.talsanix.whiteListTrust.Events;

import java.util.Collection;
import java.util.UUID;

import me.talsanix.whiteListTrust.API.ChatColors;
import me.talsanix.whiteListTrust.API.GetSetConfig;
import me.talsanix.whiteListTrust.API.PlayerManage;
import me.talsanix.whiteListTrust.Includes.Updater;
import me.talsanix.whiteListTrust.Main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginDescriptionFile;

public class Events implements Listener {
	
	private Main plugin;
	private GetSetConfig gc;
	private ChatColors c;
	private PlayerManage kp;
	
	public Events(Main main) {
		this.plugin = main;
		this.c = new ChatColors();
		this.gc = new GetSetConfig(main);
		this.kp = new PlayerManage(main);
	}
	
	// Event - when an op or trusted player joins, cancels pending logouts and disables the whitelist
	@EventHandler
	public void playerJoinEvent(PlayerJoinEvent event) {
		Player  p = event.getPlayer(),
				onlinePlayer;
		String sUUID = p.getUniqueId().toString();
		
		// Looks the joining player up again by UUID, which resolves to the same player, who is
		// already online when this event fires.
		onlinePlayer = Bukkit.getServer().getPlayer(UUID.fromString(sUUID));
		// A player counts as trusted if they are an op or their UUID string is in Trusted_Players,
		// and the list is read again on every check.
		if (onlinePlayer.isOp() || gc.getConfigStringList("Trusted_Players").contains(sUUID)) {
			// cancel any pending player tasks
			if (!plugin.nwlPlayers.isEmpty()) {
				kp.cancelPlayerTasks();
			}
			// toArray copies the online collection, so the loop walks a snapshot.
			for (Player player : Bukkit.getServer().getOnlinePlayers().toArray(new Player[0])) {
				if (player.isOnline()) {
					String slUUID = player.getUniqueId().toString();
					// Only players who are not ops, not whitelisted and not trusted get the
					// notice.
					if (!player.isOp() && !player.isWhitelisted() && !gc.getConfigStringList("Trusted_Players").contains(slUUID)) {
						player.sendMessage(c.gold()+"Logout cancelled!");
					}
				}
			}
			if (gc.getConfigBoolean("Use_WhiteListTrust")) {
				try {
					Bukkit.getServer().setWhitelist(false);
				} catch (Exception e) {
					System.out.println(c.yellow()+"[WhiteListTrust] (playerJoinEvent)"+c.red()+" failed to disable the White-list!");
					e.printStackTrace();
				}
				// Sent even if disabling the whitelist threw.
				onlinePlayer.sendMessage(c.gold()+"White-list disabled while you are online.");
			}
		}
		// Runs for any op, whether or not the trust branch above ran.
		if (p.isOp() && gc.getConfigBoolean("NotifyOpsWhenPluginUpdates")) {
			PluginDescriptionFile pdf = plugin.getDescription();
			String localVersion = pdf.getVersion();
				Updater updater = new Updater(plugin, 81754, plugin.Update, Updater.UpdateType.NO_DOWNLOAD, true);
				if (updater.shouldUpdate("WhiteListTrust v"+localVersion, updater.getLatestName())) {
					p.sendMessage(c.gold()+"[WhiteListTrust v"+localVersion+" -> "+p.getName()+"] "+c.yellow()+updater.getLatestName()+c.gold()+" is available.");
					p.sendMessage(c.yellow()+updater.getLatestFileLink());
				
			}
		}
	}
	
	// Event - when a player leaves, re-enables the whitelist if no op or trusted player remains online
	@EventHandler
	public void playerQuitEvent(PlayerQuitEvent event) {
		String sUUID = "";
		boolean trustedStill = false;
		
		if (gc.getConfigBoolean("Use_WhiteListTrust")) {
			for (Player player : Bukkit.getServer().getOnlinePlayers().toArray(new Player[0])) {
				sUUID = player.getUniqueId().toString();
					if (player.isOp() || gc.getConfigStringList("Trusted_Players").contains(sUUID)) {
						// The leaving player can still be listed as online during the quit event,
						// so it is skipped by identity.
						if (player != event.getPlayer()) {
							trustedStill = true;
							break;
						}
					}
			}
			// Example: one op and two guests are online and the op quits, so nothing sets
			// trustedStill and the whitelist is turned on.
			if (!trustedStill) { 
				try {
					if (!Bukkit.getServer().hasWhitelist()) { Bukkit.getServer().setWhitelist(true); }
				} catch (Exception e) {
					System.out.println(c.yellow()+"[White-List Trust] (playerQuitEvent)"+c.red()+" failed to enable the White-list!");
					e.printStackTrace();
				}
				kp.playersNotOnWhiteList();
			}
		} else { return; }
	}
}
