/*
 * Plugin entry point: on enable it registers the Events listener, writes the default config.yml if
 * none exists, starts metrics and sets a WhiteListTrust executor for both /whitelisttrust and
 * /wlt. It also owns nwlPlayers, the map from each player to their scheduled kick task id, which
 * PlayerManage fills, checks and clears.
 */
package me.talsanix.whiteListTrust;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.logging.Logger;

import me.talsanix.whiteListTrust.Commands.WhiteListTrust;
import me.talsanix.whiteListTrust.Events.Events;
import me.talsanix.whiteListTrust.Includes.Metrics;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin
{
  public static final Logger log = Logger.getLogger("Minecraft");
  public final HashMap<Player, Integer> nwlPlayers = new HashMap<Player, Integer>();
  public File Update = getFile();
  
  /**
   * Field initializers run at construction, so the name and version are read from the description
   * before onEnable runs.
   */
  PluginDescriptionFile pdf = this.getDescription();
  String PluginName = pdf.getName();
  String PluginVersion = pdf.getVersion();
  
  public void onEnable()
  {
	  final PluginManager pm = getServer().getPluginManager();
	  pm.registerEvents(new Events(this), this);
      
	//config file startup
    this.saveDefaultConfig();

	System.out.println("["+PluginName+"] v"+PluginVersion+" is enabled.");

    
	//Setup metrics
  	try
    {
      Metrics metrics = new Metrics(this);
      metrics.start();
    } catch (IOException e) {
      // Metrics are optional; ignore failures
    }
    
    //Commands
    getCommand("whitelisttrust").setExecutor(new WhiteListTrust(this));
    // This is a second, separate instance; both share config state through the same Main.
    getCommand("wlt").setExecutor(new WhiteListTrust(this));
  }

  public void onDisable()
  {
	PluginDescriptionFile pdf = this.getDescription();
	String PluginName = pdf.getName();
	String PluginVersion = pdf.getVersion();
    System.out.println(PluginName+PluginVersion+" is disabled.");  
  }
  

}
