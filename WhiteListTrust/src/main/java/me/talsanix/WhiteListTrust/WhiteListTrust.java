/*
 * Handles the /whitelisttrust command for players holding the manage permission, choosing a branch
 * by argument count and first argument. Subcommands read and write config keys through the
 * GetSetConfig helper and switch the server white-list directly; trusted players are stored under
 * Trusted_Players as UUID strings. Removal goes through PlayerManage, which reports whether the
 * UUID was found. Input that matches no branch, such as an unknown subcommand or a wrong argument
 * count, falls through to the help listing.
 */
package me.talsanix.WhiteListTrust;

import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;

public class WhiteListTrust implements CommandExecutor{
    private Main plugin;
    private GetSetConfig gc;
    private ChatColors c;
    private PlayerManage kp;
    
    /**
     * Both helpers are built from the same plugin instance passed in here.
     */
    public WhiteListTrust(Main main) {
	this.plugin = main;
	this.c = new ChatColors();
	this.gc = new  GetSetConfig(main);
	this.kp = new PlayerManage(main);
    }

    /**
     * Covers the name-based getOfflinePlayer(String) lookups used by add and remove, which Bukkit
     * marks deprecated.
     */
    @SuppressWarnings("deprecation")
    public boolean onCommand(CommandSender sender, Command cmd,
	    String CommandLabel, String[] args) {
	  
	// Returning true marks the command as handled, so Bukkit shows no usage text to the console.
	if (!(sender instanceof Player)) {
		System.out.println("[White-List Trust] should not be run from the console.");
	    return true;
	}
	
	Player p = (Player) sender;
	
	if(!p.hasPermission("whitelisttrust.manage")){
	    p.sendMessage(c.red() + "You do not have access to that command.");
	    return true;
	}
	
	if(cmd.getName().equalsIgnoreCase("whitelisttrust")){
	    if(args.length == 0){
		this.help(p);
		return true;    
	    }
		    
	    if((args.length == 1)){
		if(args[0].equalsIgnoreCase("enable")){
		    // The config flag and the live server white-list are set together; status reports
		    // both, since they are read from separate places.
		    this.gc.setConfigBoolean("Use_Whitelist", true);
		    Bukkit.getServer().setWhitelist(true);
		    sender.sendMessage(c.yellow() + "White-List Trust has been enabled!");
		    sender.sendMessage(c.yellow() + "Current white-list status: " + c.green() + Bukkit.getServer().hasWhitelist());
		    return true;
		}
		else if(args[0].equalsIgnoreCase("disable")){
		    this.gc.setConfigBoolean("Use_Whitelist", false);
		    Bukkit.getServer().setWhitelist(false);
		    sender.sendMessage(c.red() + "White-List Trust has been disabled!");
		    sender.sendMessage(c.yellow() + "Current white-list status: " + c.red() + Bukkit.getServer().hasWhitelist());
		    return true;
		}
		else if(args[0].equalsIgnoreCase("reload")){
		    try {
			this.plugin.reloadConfig();
			sender.sendMessage(c.yellow() + "White-List Trust has successfully reloaded!");
		    } catch (Exception e) {
			sender.sendMessage(c.red() + "Failed to reload White-List Trust configuration!");
			Main.log.info("[White-List Trust] failed to reload config.yml!");
			e.printStackTrace();
		    }
		    return true;
		}
		else if(args[0].equalsIgnoreCase("list")){
		    sender.sendMessage(c.gold() + "White-List Trust - trusted players:");
		    // Each entry is parsed with UUID.fromString, which throws IllegalArgumentException on
		    // a malformed string, so every stored entry must be a valid UUID.
		    List<String> trustList = this.gc.getConfigStringList("Trusted_Players");
		    for (Iterator<String> iterator = trustList.iterator(); iterator.hasNext(); ) {
			String pUUID = iterator.next();
			OfflinePlayer pl = Bukkit.getServer().getOfflinePlayer(UUID.fromString(pUUID));
			sender.sendMessage(c.yellow() + pl.getName() + c.green() + " - " + pUUID);
		    }
		    return true;
		}
		else if(args[0].equalsIgnoreCase("status")){
		    // Name, version and description come from the plugin's descriptor, followed by the
		    // live white-list state and the current config values.
		    PluginDescriptionFile pdf = this.plugin.getDescription();
		    String PluginName = pdf.getName();
		    String PluginVersion = pdf.getVersion();
		    String PluginDescription = pdf.getDescription();
		    p.sendMessage(c.gold() + PluginName + " v" + PluginVersion);
		    p.sendMessage(c.gold() + PluginDescription);
		    p.sendMessage(c.yellow() + "White-list status: " + c.white() + Bukkit.getServer().hasWhitelist());
		    p.sendMessage(c.yellow() + "Use Whitelist: " + c.white() + this.gc.getConfigBoolean("Use_Whitelist"));
		    p.sendMessage(c.yellow() + "Farewell Delay: " + c.white() + this.gc.getConfigInt("Farewell_Delay"));
		    p.sendMessage(c.yellow() + "Notify message: " + c.white() + this.gc.getConfigString("Notify_Message"));
		    p.sendMessage(c.yellow() + "Farewell message: " + c.white() + this.gc.getConfigString("Farewell_Message"));
		    return true;
		}
	    }
		    
	    if((args.length==2)){
		if(args[0].equalsIgnoreCase("add")){
		    // The name is turned into a UUID, so the list stores UUIDs rather than names and
		    // entries keep matching the same account.
		    OfflinePlayer pl = Bukkit.getServer().getOfflinePlayer(args[1]);
		    String slUUID = pl.getUniqueId().toString();
		    // Duplicates stop here, before the list is changed or anything is saved.
		    if(this.gc.getConfigStringList("Trusted_Players").contains(slUUID)){
			p.sendMessage(c.yellow() + args[1] + c.green() + " is already on the trust list.");
			return true;
		    }	
		    List<String> trustList = this.gc.getConfigStringList("Trusted_Players");
		    if(trustList == null){
			p.sendMessage(c.red() + "Failed to get list " + c.yellow() + "Trusted_Players" + c.red() + " from the config.");
			return true;
		    }
		    // Remove-then-add keeps at most one copy at the end: adding c to [a, b] gives [a, b,
		    // c].
		    trustList.remove(slUUID);
		    trustList.add(slUUID);
		    // If the helper reports failure, the method returns before saveConfig, so nothing is
		    // written to disk.
		    boolean setSuccess = this.gc.setConfigStringList("Trusted_Players", trustList);
		    if(setSuccess == false){
			p.sendMessage(c.red() + "Failed to set list " + c.yellow() + "Trusted_Players" + c.red() + " into the config.");
			return true;
		    }
		    // Saving writes the change to disk, and reloading re-reads it so later reads see the
		    // saved list.
		    this.gc.saveConfig();
		    this.gc.reloadConfig();
		    p.sendMessage(c.yellow() + args[1] + c.green() + " has been added to the trust list.");
		    return true;
		}
		else if(args[0].equalsIgnoreCase("remove")){
		    OfflinePlayer pl = Bukkit.getServer().getOfflinePlayer(args[1]);
		    String slUUID = pl.getUniqueId().toString();
		    // A result of 1 means the UUID was removed; any other value is reported as not found.
		    Integer found = this.kp.removePlayerConfig(slUUID, "Trusted_Players");		    
		    if(found.equals(1)){
		    	p.sendMessage(c.green() + "Removed " + c.yellow() + args[1] + c.green() + " from the trust list");
		    }
		    else{
			sender.sendMessage(c.yellow() + args[1] + c.green() + " was not found in the trust list.");
			return true;
		    }
		    return true;
		}
		else if(args[0].equalsIgnoreCase("delay")){
		    try{
			// The first parse only checks the input: "30" passes and is stored as 30, while "abc"
			// or "3.5" gets the error. A negative value such as "-5" parses and is accepted.
			Integer.parseInt(args[1]);
		    }
		    catch (NumberFormatException nfe) {
		        p.sendMessage(c.red() + "Invalid delay " + c.darkred() + args[1] + c.red() + ".");
		        return true;
		    }
		    this.gc.setConfigInt("Farewell_Delay", Integer.parseInt(args[1]));
		    p.sendMessage(c.green() + " White-list delay set to "
			    + c.yellow() + args[1]);
		    return true;
		}
	    }
		    
	    // The notify and farewell subcommands accept any number of words after the subcommand.
	    if((args.length>=2)){
		if(args[0].equalsIgnoreCase("notify")){
		    StringBuilder str = new StringBuilder();
		    // Words from index 1 on are joined with trailing spaces, and trim drops the final one:
		    // "notify Leaving in -delay s" gives "Leaving in -delay s".
		    for(int i = 1; i<args.length; i++){
			str.append(args[i] + " ");
		    }
		    String msg = str.toString();
		    msg = msg.trim();
		    // The raw text, with & and -delay untouched, is what the config keeps; only the echoed
		    // copy is substituted.
		    this.gc.setConfigString("Notify_Message", msg);
		    // Preview: '&' becomes a color code, "-delay" the configured delay
		    msg = msg.replaceAll("&", "§");
		    // With a Farewell_Delay of 30, the example becomes "Leaving in 30 s" in the preview.
		    msg = msg.replaceAll("-delay", String.valueOf(this.gc.getConfigInt("Farewell_Delay")));
		    p.sendMessage(c.green() + " White-list notify set to "
			    + c.yellow() + msg);
		    return true;
		}
		else if(args[0].equalsIgnoreCase("farewell")){
		    StringBuilder str = new StringBuilder();
		    for(int i = 1; i<args.length; i++){
			str.append(args[i] + " ");
		    }
		    String msg = str.toString();
		    msg = msg.trim();
		    this.gc.setConfigString("Farewell_Message", msg);
		    // Same preview as notify: the stored farewell stays raw, and the player sees colour
		    // codes and the delay filled in.
		    msg = msg.replaceAll("&", "§");
		    msg = msg.replaceAll("-delay", String.valueOf(this.gc.getConfigInt("Farewell_Delay")));
		    p.sendMessage(c.green() + " White-list farewell set to "
			    + c.yellow() + msg);
		    return true;
		}
	    }
	}
	this.help(p);
	return true;
    }
	
    /**
     * Sends the plugin name and version from its descriptor, then one line per subcommand.
     */
    private void help(Player p){
    	PluginDescriptionFile pdf = this.plugin.getDescription();
	String PluginName = pdf.getName();
	String PluginVersion = pdf.getVersion();
    	p.sendMessage(c.gold() + PluginName + " v" + PluginVersion);
    	p.sendMessage(c.yellow() + "/whitelisttrust add <playername>" + c.white()
    			+ " Add a player to trust list.");
    	p.sendMessage(c.yellow() + "/whitelisttrust remove <playername>"
    			+ c.white() + " Remove a player from trust list.");
    	p.sendMessage(c.yellow() + "/whitelisttrust list" + c.white()
    			+ " Display all players on the trust list.");
    	p.sendMessage(c.yellow() + "/whitelisttrust status" + c.white()
    			+ " Display the current status of config.yml.");
    	p.sendMessage(c.yellow() + "/whitelisttrust delay (seconds)" + c.white()
    			+ " Seconds before removing unlisted players.");
    	p.sendMessage(c.yellow() + "/whitelisttrust notify (message)" + c.white()
    			+ " Message sent to notify players.");
    	p.sendMessage(c.yellow() + "/whitelisttrust farewell (message)"
    			+ c.white() + " Message given after being removed.");
    	p.sendMessage(c.yellow() + "/whitelisttrust enable" + c.white()
    			+ " Enable plugin to toggle the White-List.");
    	p.sendMessage(c.yellow() + "/whitelisttrust disable" + c.white()
    			+ " Disable plugin from toggling the White-List");
    	p.sendMessage(c.yellow() + "/whitelisttrust reload" + c.white()
    			+ " Reload the configuration file.");
    }
}
