/*
 * Plugin entry point: onEnable registers the Events listener, writes the default config, starts
 * Metrics and binds the whitelisttrust command, while onDisable only prints a notice.
 */
package me.talsanix.WhiteListTrust;

import java.io.IOException;
import java.util.HashMap;
import java.util.logging.Logger;

import me.talsanix.whiteListTrust.Includes.Metrics;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	public static final Logger log = Logger.getLogger("Minecraft");
	/**
	 * Maps each player with a pending kick to its scheduler task id; PlayerManage adds an entry
	 * when it schedules a kick and clears the map after cancelling.
	 */
	public final HashMap<Player, Integer> nwlPlayers = new HashMap<Player, Integer>();

	@Override
	public void onEnable() {
		PluginManager pm = getServer().getPluginManager();

		pm.registerEvents(new Events(this), this);

		PluginDescriptionFile pdf = getDescription();
		String PluginName = pdf.getName();
		String PluginVersion = pdf.getVersion();
		
		// Writes the bundled config.yml only when no config file exists yet, so edited values are
		// kept.
		this.saveDefaultConfig();

		System.out.println("[" + PluginName + "] v" + PluginVersion + " is enabled.");
		try {
			Metrics metrics = new Metrics(this);
			metrics.start();
		} catch (IOException e) {}

		getCommand("whitelisttrust").setExecutor(new WhiteListTrust(this));
	}

	@Override
	public void onDisable() {
		PluginDescriptionFile pdf = this.getDescription();
		String PluginName = pdf.getName();
		String PluginVersion = pdf.getVersion();
		System.out.println(PluginName + PluginVersion + " is disabled.");
	}
}
