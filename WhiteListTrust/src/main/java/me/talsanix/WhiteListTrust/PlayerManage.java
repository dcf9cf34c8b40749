package me.talsanix.WhiteListTrust;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Schedules and cancels the delayed kicks of players who are neither op nor whitelisted.
 */
public class PlayerManage {

	private Main plugin;
	private GetSetConfig gc;
	private ChatColors c;

	public PlayerManage(Main main) {
		plugin = main;
		gc = new GetSetConfig(main);
		c = new ChatColors();
	}

	@SuppressWarnings("deprecation")
	public void kickPlayer(final Player p) {
		final Player onlinePlayer = Bukkit.getServer().getPlayer(p.getUniqueId());
		BukkitScheduler scheduler = Bukkit.getServer().getScheduler();
		// The delay is Farewell_Delay in seconds times 20 ticks, so 15 gives 300 ticks. The task
		// id is kept so a trusted arrival can cancel it.
		int id = scheduler.scheduleSyncDelayedTask(plugin, new Runnable() {
			@Override
			public void run() {
				String msg = gc.getConfigString("Farewell_Message");
				// & becomes the section sign so that color codes written with & in the config
				// render. "-delay" is replaced by the seconds value.
				msg = msg.replaceAll("&", "§");
				msg = msg.replaceAll("-delay", String.valueOf(gc.getConfigInt("Farewell_Delay")));
				p.kickPlayer(msg);
			}
		}, gc.getConfigInt("Farewell_Delay")*20);
		plugin.nwlPlayers.put(onlinePlayer, id);
	}

	/**
	 * Removes every entry of the given list node whose UUID (the part before ':') matches pUUID.
	 *
	 * @return 1 if an entry was removed, 0 if none matched, null if the list could not be read.
	 */
	public Integer removePlayerConfig(String pUUID, String node) {
		List<String> removePlayerKnown = null; // Entries of the node
		removePlayerKnown = gc.getConfigStringList(node); // Reads the list stored at node
		Integer found = 0;
		if (removePlayerKnown == null) {
			return null;
		}
		else if (removePlayerKnown != null) {
			Iterator<String> iterator = removePlayerKnown.iterator(); // Initializes the iterator
			while (iterator.hasNext()) { // Runs until items in the list
				String named = iterator.next(); // Grabs next item
				// Only the part before the first ':' is compared, ignoring case. An entry without
				// ':' is compared whole.
				String[] namePlayer = named.split(":");
				String playerUUID = namePlayer[0];
				if (playerUUID.equalsIgnoreCase(pUUID)) {
					found = 1;
					iterator.remove();
				}
			}
			gc.setConfigStringList(node, removePlayerKnown); // Writes the remaining entries back to node
			gc.saveConfig();
			gc.reloadConfig(); // Reloads core config
		}
		return found;
	}

	public void playersNotOnWhiteList() {
		// Tasks already scheduled stay in the map, so a trusted arrival can still cancel them.

		String notifyMsg = gc.getConfigString("Notify_Message");
		notifyMsg = notifyMsg.replaceAll("&", "§");
		notifyMsg = notifyMsg.replaceAll("-delay", String.valueOf(gc.getConfigInt("Farewell_Delay")));

		Player[] onlinePlayers = plugin.getServer().getOnlinePlayers().toArray(new Player[0]);
		for (Player pl : onlinePlayers) {
			// Ops and whitelisted players are exempt. Trusted_Players is not checked here.
			if (!pl.isOp() && !pl.isWhitelisted()) {
				if (!plugin.nwlPlayers.containsKey(pl))
					kickPlayer(pl);
				pl.sendMessage(c.gold() + notifyMsg);
			}
		}
	}

	public void cancelPlayerTasks() {
		if (!plugin.nwlPlayers.isEmpty()) {
			Collection<Integer> col = plugin.nwlPlayers.values();
			Iterator<Integer> itr = col.iterator();
			while(itr.hasNext()){
				try {
					Bukkit.getServer().getScheduler().cancelTask(itr.next());
				} catch (Exception e) {
					System.out.println("[White-List Trust] Failed to cancel task for " + itr.next() + " in cancelPlayerTasks()");
					e.printStackTrace();
					continue;
				}
			}
			// The map is cleared after the cancel loop, so it ends empty once every listed task
			// has been cancelled.
			plugin.nwlPlayers.clear();
		}
	}

}
