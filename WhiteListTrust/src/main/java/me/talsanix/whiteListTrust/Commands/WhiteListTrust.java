/*
 * Handles the /whitelisttrust and /wlt commands for players holding the whitelisttrust.manage
 * permission, dispatching on the argument count and the first argument to change plugin settings,
 * the trusted-player list and the server whitelist. Settings go through GetSetConfig, which saves
 * and reloads the config on each write, and removal from the trust list goes through PlayerManage.
 * Subcommands without arguments match only with exactly one argument, add, remove and delay only
 * with exactly two, and notify and farewell with two or more; anything unmatched ends at the help
 * menu.
 */
package me.talsanix.whiteListTrust.Commands;

import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import me.talsanix.whiteListTrust.API.ChatColors;
import me.talsanix.whiteListTrust.API.GetSetConfig;
import me.talsanix.whiteListTrust.API.PlayerManage;
import me.talsanix.whiteListTrust.Main;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;

public class WhiteListTrust implements CommandExecutor {
	
	private Main plugin;
	private GetSetConfig gc;
	private ChatColors c;
	/**
	 * Each executor builds its own PlayerManage and GetSetConfig, and both read through the same
	 * Main.
	 */
	private PlayerManage kp;
	
	  public WhiteListTrust(Main main)
	  {
		  plugin = main;
		  c = new ChatColors();
		  gc = new GetSetConfig(main);
		  kp = new PlayerManage(main);
	  }

  public boolean onCommand(CommandSender sender
      , Command cmd
      , String CommandLabel
      , String[] args) {
    

        // Console senders are turned away first because the later steps need a Player, such as the
        // permission check and help(p).
        if (!(sender instanceof Player)) {
            // This command have to be performed by a player

            System.out.println("[WhiteListTrust] should not be run from the console.");
            return true;
        } 
        final Player p = (Player) sender;
        
        //Check for permission
        if(!p.hasPermission("whitelisttrust.manage")) { 
          p.sendMessage(c.red() + "You do not have access to that command.");
          return true;
        }
      
        // Main sets an instance of this executor for each of the two names; any other command name
        // skips straight to the help menu.
        if( 
          (cmd.getName().equalsIgnoreCase("whitelisttrust") ) || (cmd.getName().equalsIgnoreCase("wlt"))
        ) { 
        	
        	if(args.length == 0) {
			    	help(p);
			    return true;
          
          }else if(args.length == 1)	{
          	
        	if(args[0].equalsIgnoreCase("enable")) { 
        		
        		/* Enable plugin */
        		gc.setConfigBoolean("Use_WhiteListTrust", true);
        		// Enabling turns the server's built-in whitelist off, and disable below turns it
        		// back on; the Use_WhiteListTrust flag is written first and is what the status
        		// subcommand reports.
        		Bukkit.getServer().setWhitelist(false);
        		
        		sender.sendMessage(c.yellow() + "WhiteListTrust has been enabled!");
            	sender.sendMessage(c.white() + "Your servers whitelist is: " + c.red() + c.bold() + Bukkit.getServer().hasWhitelist());
        		p.sendMessage(c.gold() + "NOTE:" + c.white() + "Manage your servers whitelist with the /whitelist command.");
        		p.sendMessage(c.yellow() + "/whitelist <add|list|off|on|reload|remove>");
        		
        		return true;
        		
        	}else if(args[0].equalsIgnoreCase("disable")) {
          
        		/* Disable plugin */
        		gc.setConfigBoolean("Use_WhiteListTrust", false);
        		Bukkit.getServer().setWhitelist(true);
        		
        		sender.sendMessage(c.red() + "WhiteListTrust has been disabled! Non whitelisted players cannot join when a trust player is online.");
            	sender.sendMessage(c.white() + "Your servers whitelist is: " + c.red() + c.bold() + Bukkit.getServer().hasWhitelist());
        		p.sendMessage(c.gold() + "NOTE:" + c.white() + "Manage your servers whitelist with the /whitelist command.");
        		p.sendMessage(c.yellow() + "/whitelist <add|list|off|on|reload|remove>");
        		
        		return true;
        		
    	    }else if(args[0].equalsIgnoreCase("reload")) {
      
			    /* Reload configuration */
			        try
			        {
			          // plugin.reloadConfig, not gc.reloadConfig, so that a failure reaches this catch block.
			          plugin.reloadConfig();

			          sender.sendMessage(c.yellow() + "WhiteListTrust has successfully reloaded!");
			        } catch (Exception e)
			        {
			          sender.sendMessage(c.red() + "Failed to reload WhiteListTrust configuration!");
			          Main.log.info("[WhiteListTrust] failed to reload config.yml!");

			          e.printStackTrace();
			        }
			        return true;
                    
			}else if(args[0].equalsIgnoreCase("list")) {
				
				/* List the trusted players UUID and name */
				sender.sendMessage(c.gold() + "WhiteListTrust - trusted players:");
				String pUUID;
				List<String> trustList = gc.getConfigStringList("Trusted_Players");
				// Each stored entry is parsed whole as a UUID and looked up as an offline player,
				// so every line shows the name the server has for that UUID next to the UUID
				// itself.
				Iterator<String> iterator = trustList.iterator();
			  	while (iterator.hasNext()) {
			      pUUID = iterator.next();
			      OfflinePlayer pl = Bukkit.getServer().getOfflinePlayer(UUID.fromString(pUUID));

			      sender.sendMessage(c.yellow() + pl.getName() + c.green() + " - " + pUUID);
			    }
				return true;
                
			}else if(args[0].equalsIgnoreCase("status") ) {
            
			    	/*Display the current settings set in the config*/
			        PluginDescriptionFile pdf = plugin.getDescription();
			        // Reports the live whitelist state from the server and the current config
			        // values; the messages are shown raw, with their & codes and -delay
			        // placeholder untranslated.
			        String PluginName = pdf.getName();
			        String PluginVersion = pdf.getVersion();
			        p.sendMessage(c.yellow() + PluginName + c.white() + ": Version: " + c.yellow() + PluginVersion);
			        p.sendMessage(c.green() + "----------");
		        	sender.sendMessage(c.white() + "Your servers whitelist is: " + c.red() + c.bold() + Bukkit.getServer().hasWhitelist());
			        p.sendMessage(c.yellow() + "Using WhiteListTrust: " + c.white() + gc.getConfigBoolean("Use_WhiteListTrust"));
			        p.sendMessage(c.yellow() + "Farewell Delay: " + c.white() + gc.getConfigInt("Farewell_Delay"));
			        p.sendMessage(c.yellow() + "Notify message: " + c.white() + gc.getConfigString("Notify_Message")); 
			        p.sendMessage(c.yellow() + "Farewell message: " + c.white() + gc.getConfigString("Farewell_Message"));
			        p.sendMessage(c.green() + "----------");
			        return true;
	        }
			
          } else if(args.length == 2)	{
                	
        	if(args[0].equalsIgnoreCase("add") || args[0].equalsIgnoreCase("trust") ) {
				
				// The name is resolved to an OfflinePlayer, whose UUID string is the form the
				// trust list stores.
				OfflinePlayer pl = Bukkit.getServer().getOfflinePlayer(args[1]);
				
				  String slUUID = pl.getUniqueId().toString();
				  // Duplicate check: a UUID that is already trusted ends the command before the
				  // player is whitelisted again.
				  if(gc.getConfigStringList("Trusted_Players").contains(slUUID)) {
		            	sender.sendMessage(c.yellow() + args[1] + c.green() + " is already on the trust list.");
		            	return true;
		          }
        	  
				  List<String> trustList = gc.getConfigStringList("Trusted_Players");
				  /* If the config node wasnt able to be found */
				  if (trustList == null) {
					  sender.sendMessage(c.red() + "Failed to get list " + c.yellow() + "Trusted_Players" + c.red() + " from the config.");
					  return true;
				  }
				  
				  /* Whitelist the player and add them to the config */
				  pl.setWhitelisted(true);
			      // Removing before adding keeps a single copy of the UUID in the list and places
			      // it at the end.
			      trustList.remove(slUUID);
			      trustList.add(slUUID);
			      // The player is whitelisted on the server before this config write, so a failed
			      // write still leaves them whitelisted.
			      boolean setSuccess = gc.setConfigStringList("Trusted_Players", trustList);
			      if (!setSuccess) {
					  sender.sendMessage(c.red() + "Failed to set list " + c.yellow() + "Trusted_Players" + c.red() + " into the config.");
					  return true;
				  }
			      gc.saveConfig();
        	  	  gc.reloadConfig();

        	  	  sender.sendMessage(c.yellow() + args[1] + c.green() + " has been added to the trust list.");
			        
			      return true;
				
        	}else if(args[0].equalsIgnoreCase("REMOVE") || args[0].equalsIgnoreCase("UNTRUST") ) {
        		
				OfflinePlayer pl = Bukkit.getServer().getOfflinePlayer(args[1]);
				String slUUID = pl.getUniqueId().toString();
        		
        		/* Remove player from the trust list */
				Integer found = kp.removePlayerConfig(slUUID, "Trusted_Players");
		    	// removePlayerConfig returns 1 when some entry's text before its first colon
		    	// equals the UUID, ignoring case, and 0 otherwise; for example, an entry made of
		    	// the UUID, a colon and a name matches the bare UUID. The server whitelist is left
		    	// unchanged.
		    	if (found.equals(1)) {
		            p.sendMessage(c.green() + "Removed " + c.yellow( )+ args[1] + c.green() + " from the trust list");
		    	} else {
		    		sender.sendMessage(c.yellow() + args[1] + c.green() + " was not found in the trust list.");
		    	}
        		
		        return true;
        	}else if(args[0].equalsIgnoreCase("delay")) {
		    	
			    	/* Set time until removing non white listed players */
			        try
			        {
			          // This first parse only validates the input: "abc" is rejected here, while
			          // "30" passes and is parsed again below.
			          Integer.parseInt(args[1]);
			        } catch (NumberFormatException nfe) {
			          p.sendMessage(c.red() + "Invalid delay " + c.darkred( )+ args[1] + c.red() + ".");
			          return true;
			        }
			        // The stored value is in seconds: PlayerManage schedules the kick after
			        // Farewell_Delay * 20 ticks, so 30 gives 600 ticks.
			        gc.setConfigInt("Farewell_Delay", Integer.parseInt(args[1]));
			        p.sendMessage(c.green() + " WhiteListTrust farewell delay set to " + c.yellow( )+ args[1]);
			        return true;
			        
			}
		
        }
        	
        // This is a separate if rather than an else-if because a two-argument notify or farewell
        // matches nothing in the length-2 block and must still fall through to here.
        if (args.length >= 2) { 
        
        	if(args[0].equalsIgnoreCase("notify")) {
	        	
	        	/* Set notify announcement message until the non white listed player is removed */
		        StringBuilder str = new StringBuilder();
		        // Words from the second argument onward are joined with single spaces and trimmed,
		        // so "/wlt notify Leaving in -delay seconds" stores "Leaving in -delay seconds".
		        for (int i = 1; i < args.length; i++) {
		          str.append(args[i] + " ");
		        }
		        String msg = str.toString();
		        msg = msg.trim();
		        
		        // The raw text, with its & codes and the -delay placeholder, is what goes into the
		        // config; only the echoed copy below is translated.
		        gc.setConfigString("Notify_Message", msg);			    
		        
		        msg = msg.replaceAll("&", "§");
		        // Each & becomes the section sign used for Minecraft colour codes, and -delay
		        // becomes the current Farewell_Delay, so with a delay of 30 the example above
		        // echoes "Leaving in 30 seconds".
		        msg = msg.replaceAll("-delay", String.valueOf(gc.getConfigInt("Farewell_Delay")));
			    p.sendMessage(c.green() + " WhiteListTrust notify set to " + c.yellow() + msg);
		        return true;

	        }else if(args[0].equalsIgnoreCase("farewell")) {

	        	/* Set farewell message after being removed */
		        StringBuilder str = new StringBuilder();
		        for (int i = 1; i < args.length; i++) {
		          str.append(args[i] + " ");
		        }
		        String msg = str.toString();
		        msg = msg.trim();
		        
		        // Stored untranslated, like the notify message; PlayerManage applies the same two
		        // replacements when it kicks the player.
		        gc.setConfigString("Farewell_Message", msg);			    

		        msg = msg.replaceAll("&", "§");
		        msg = msg.replaceAll("-delay", String.valueOf(gc.getConfigInt("Farewell_Delay")));
		        
			    p.sendMessage(c.green() + " WhiteListTrust farewell set to " + c.yellow() + msg);
		        return true;
			    
	        }
        
        }
        }

		// Every unmatched subcommand or argument count reaches this line, and the command still
		// returns true so Bukkit does not print its own usage text.
		help(p);

		return true;

	}

  /*The method for printing the help menu aside from the commands*/
  private void help(Player p) {
	    PluginDescriptionFile pdf = plugin.getDescription();
        String PluginName = pdf.getName();
        String PluginVersion = pdf.getVersion();
        p.sendMessage(c.yellow() + PluginName + c.white() + ": v" + c.yellow() + PluginVersion);
	    p.sendMessage(c.green() + "----------");
	    p.sendMessage(c.gold() + "NOTE:" + c.yellow() + " /wlt " + c.white() + "can be used in place of " + c.yellow() + "/whitelisttrust");
	    p.sendMessage(c.yellow() + "/whitelisttrust add " +  c.green() + "<playername>" + c.white() + " Trust a player. Also adds player to the whitelist.");
	    p.sendMessage(c.yellow() + "/whitelisttrust remove " + c.green() + "<playername>" + c.white() + " Untrust a player. Does not remove player from the whitelist.");
	    p.sendMessage(c.yellow() + "/whitelisttrust list " + c.white() + "Trusted players.");
	    p.sendMessage(c.yellow() + "/whitelisttrust status " + c.white() + "Plugin status.");
	    p.sendMessage(c.yellow() + "/whitelisttrust delay " + c.green() + "<seconds>" + c.white() + " Seconds before removing players not on the white-list.");
	    p.sendMessage(c.yellow() + "/whitelisttrust notify " + c.green() + "<message>" + c.white() + " Message sent to notify players.");
	    p.sendMessage(c.yellow() + "/whitelisttrust farewell " + c.green() + "<message>" + c.white() + " Message given after being removed.");

	    p.sendMessage(c.yellow() + "/whitelisttrust enable " + c.white() + "Enable plugin.");
	    p.sendMessage(c.yellow() + "/whitelisttrust disable " + c.white() + "Disable plugin.");
	    p.sendMessage(c.yellow() + "/whitelisttrust reload " + c.white() + "Reload plugin.");

	    p.sendMessage(c.gold() + "NOTE: " + c.white() + "Manage your servers whitelist with the /whitelist command.");
	    p.sendMessage(c.yellow() + "/whitelist " + c.green() + "<add|list|off|on|reload|remove>");

  }
  
  
  
}
