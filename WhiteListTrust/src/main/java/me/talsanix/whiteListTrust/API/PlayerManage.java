package me.talsanix.whiteListTrust.API;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import me.talsanix.whiteListTrust.Main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Helpers that schedule delayed kicks, edit the UUID lists in the config and cancel the pending
 * kicks.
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

	
	  /* Kick the player with a farewell message after the 'Farewell_Delay' seconds from the config */
	  public void kickPlayer(final Player p) {
		  	// Looks the player up again by UUID, so the map key is the server's current Player
		  	// object for that player.
		  	final Player onlinePlayer = Bukkit.getServer().getPlayer(p.getUniqueId());
		  	BukkitScheduler scheduler = Bukkit.getServer().getScheduler();
	    	// The delay is Farewell_Delay seconds times 20 ticks per second; for example, 30
	    	// seconds becomes 600 ticks. The config is read again when the task runs, so the
	    	// message shown uses the delay value at kick time.
	    	int id = scheduler.scheduleSyncDelayedTask(plugin, new Runnable() {
	    	    
	    	    public void run() {
	    	    	String msg = gc.getConfigString("Farewell_Message");
	    	    	// Turns '&' colour codes into the section sign that chat colour codes use;
	    	    	// "&cBye" becomes "§cBye".
	    	    	msg = msg.replaceAll("&", "§");
	    	    	msg = msg.replaceAll("-delay", String.valueOf(gc.getConfigInt("Farewell_Delay")));
	    	    	p.kickPlayer(msg); 
	    	    }
	    	}, (gc.getConfigInt("Farewell_Delay") * 20));
	    	
	    	//adds the player and the task id to the nwlPlayers map
	    	plugin.nwlPlayers.put(onlinePlayer, id);
		       
	  }
	  
	
			
		
	    /* Removes the player from the list in the specified config node that list is stored in
	     * For use with config nodes that contain a String List */
		public Integer removePlayerConfig(String pUUID, String node) {
			// Entries may have the form "uuid:extra"; only the part before the first ':' is
			// compared, and case is ignored.
			List<String> removePlayerKnown = null;
			Integer found = 0;
		    removePlayerKnown = gc.getConfigStringList(node);
		    if (removePlayerKnown == null) {
		    	// A null list means the read failed; the caller gets null rather than 0.
		    	return null;
		    }
			
			Iterator<String> iterator = removePlayerKnown.iterator();
		    while (iterator.hasNext()) {
		    	String named = iterator.next();
		    	String[] namePlayer = named.split(":");
		        String playerUUID = namePlayer[0];
                if (playerUUID.equalsIgnoreCase(pUUID)) {
                	// Every matching entry is removed, not just the first one, and found becomes 1
                	// if there was at least one match.
                	found = 1;
                    iterator.remove();
                    
	    	    }
		    }
		    
			
		    /* Set config with new remaining list of players in it */
            gc.setConfigStringList(node, removePlayerKnown);
		    gc.saveConfig();
		    gc.reloadConfig();
			
		    return found;
		}
		
		/* The method checks every Player on the server for their operator and whitelist status
		 * Non whitelisted players without a pending kick get a delayed kick task assigned and put in the nwlPlayers list*/
		public void playersNotOnWhiteList() {
			// Kicks already scheduled stay in the map, so a trusted arrival can still cancel them.
    		String notifyMsg = gc.getConfigString("Notify_Message");
	    	notifyMsg = notifyMsg.replaceAll("&", "§");
	    	notifyMsg = notifyMsg.replaceAll("-delay", String.valueOf(gc.getConfigInt("Farewell_Delay")));
    	    for(final Player pl : Bukkit.getServer().getOnlinePlayers()) {
    	    	// Operators are exempt even when they are not on the whitelist.
    	    	if ( !pl.isOp() && !pl.isWhitelisted() ) {
    	    		if (!plugin.nwlPlayers.containsKey(pl)) { kickPlayer(pl); }
    	    		pl.sendMessage(c.gold() + notifyMsg);
    	    	}
    	    } //for loop
		}
		
		/* This method cancels all pending kick tasks in 'nwlPlayers' and clears the map */
		public void cancelPlayerTasks() {
			
			// Each cancel is attempted on its own so that one failure does not stop the rest.
			if(!(plugin.nwlPlayers.isEmpty())) {
				final Collection<Integer> col = plugin.nwlPlayers.values();
				Iterator<Integer> itr = col.iterator();
				while(itr.hasNext()){  
					try {
						Bukkit.getServer().getScheduler().cancelTask(itr.next());
					} catch (Exception e) {
						// Calling next() again here moves the iterator forward past one id, and
						// throws if no id is left.
						System.out.println("[White-List Trust] Failed to cancel task for "+itr.next()+" in cancelPlayerTasks()");
						e.printStackTrace();
					}
			    }  
				
				//Clears the list of players from the nwlPlayers HashMap
				plugin.nwlPlayers.clear();
			}
		}
		
		
}
