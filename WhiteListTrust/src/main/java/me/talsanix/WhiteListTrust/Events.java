/*
 * Switches the server whitelist off while a trusted player is online and back on when none is
 * left, where trusted means op or a UUID string listed under Trusted_Players. When a trusted
 * player joins, pending kick tasks recorded in Main.nwlPlayers are cancelled through PlayerManage,
 * the affected players are told, and with Use_Whitelist set the whitelist is turned off. When a
 * player quits and no other trusted player remains, the whitelist is turned back on and
 * PlayerManage schedules kicks for online players who are neither op nor whitelisted.
 */
package me.talsanix.WhiteListTrust;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class Events implements Listener {
	
	private Main plugin;
	private GetSetConfig gc;
	private ChatColors c;
	/**
	 * Shares the kick-task map in Main, so cancelling here stops kicks that were scheduled when a
	 * trusted player quit earlier.
	 */
	private PlayerManage kp;
	
	public Events(Main main) {
		plugin = main;
		c = new ChatColors();
		gc = new GetSetConfig(main);
		kp = new PlayerManage(main);
	}

	@EventHandler
	public void playerJoinEvent(PlayerJoinEvent event) {
		Player p = event.getPlayer();
		String sUUID = p.getUniqueId().toString();
		Player onlinePlayer = Bukkit.getServer().getPlayer(UUID.fromString(sUUID));
		if (onlinePlayer.isOp() || gc.getConfigStringList("Trusted_Players").contains(sUUID)) {
			if (!plugin.nwlPlayers.isEmpty())
				kp.cancelPlayerTasks();
			Player[] onlinePlayers = plugin.getServer().getOnlinePlayers().toArray(new Player[0]);
			for (Player player : onlinePlayers) {
				if (player.isOnline()) {
					String slUUID = player.getUniqueId().toString();
					if (!player.isOp() && !player.isWhitelisted() && !gc.getConfigStringList("Trusted_Players").contains(slUUID))
						player.sendMessage(c.gold() + "Logout cancelled!");
				}
			}
			if (gc.getConfigBoolean("Use_Whitelist")) {
				try {
					Bukkit.getServer().setWhitelist(false);
				} catch (Exception e) {
					System.out.println(c.yellow() + "[WhiteListTrust] (playerJoinEvent)" + c.red() + " failed to disable the White-list!");
					e.printStackTrace();
				}
				onlinePlayer.sendMessage(c.gold() + "White-list disabled while you are online.");
				return;
			}
			if (gc.getConfigBoolean("Use_Whitelist")) {
				try {
					if (!Bukkit.getServer().hasWhitelist())
						Bukkit.getServer().setWhitelist(true);
					kp.playersNotOnWhiteList();
				} catch (Exception e) {
					System.out.println(c.yellow() + "WhiteListTrust: (playerJoinEvent)" + c.red() + " failed to enable the White-list!");
					e.printStackTrace();
				}
			}
		}
	}

	@EventHandler
	public void playerQuitEvent(PlayerQuitEvent event) {
		if (gc.getConfigBoolean("Use_Whitelist")) {
			boolean trustedStill = false;
			Player[] onlinePlayers = plugin.getServer().getOnlinePlayers().toArray(new Player[0]);
			for (Player player : onlinePlayers) {
				String slUUID = player.getUniqueId().toString();
				if (player.isOp() || gc.getConfigStringList("Trusted_Players").contains(slUUID)) {
					// During PlayerQuitEvent the leaving player is still in the online list, so it
					// is skipped; otherwise a trusted player quitting would count as still
					// present.
					if (player != event.getPlayer()) {
						trustedStill = true;
						break;
					}
				}
			}
			if (!trustedStill) {
				try {
					if (!Bukkit.getServer().hasWhitelist())
						Bukkit.getServer().setWhitelist(true);
				} catch (Exception e) {
					System.out.println(c.yellow() + "[White-List Trust] (playerQuitEvent)" + c.red() + " failed to enable the White-list!");
					e.printStackTrace();
				}
				kp.playersNotOnWhiteList();
			}
		}
	}

}
