/*
 * Wraps the plugin's Bukkit configuration so callers read and write nodes without handling
 * exceptions themselves: every getter and setter catches any exception, logs a line naming the
 * node, prints the stack trace and returns a fallback instead of throwing. Setters change the
 * in-memory config, then save it to disk and reload it, so later getters read what was written to
 * the file. All instances share one static Main, so the object passed to the latest constructor
 * serves every instance.
 */
package me.talsanix.whiteListTrust.API;

import java.util.List;

import me.talsanix.whiteListTrust.Main;

public class GetSetConfig {
	/**
	 * Static, so each constructor call replaces it for all existing instances as well.
	 */
	private static Main plugin;
	
    public GetSetConfig(Main main)
     {
      plugin = main;
     }
     
 	/*For a value that is a string */
     public String getConfigString(String path) {
         // Stays null if the lookup below throws, so callers must be ready for a null result.
         String message = null;
         try {
        	 message = plugin.getConfig().getString(path);
             
         } catch(Exception e) {
            Main.log.info("[WhiteListTrust] Failed getConfig().getString("+path+") in getConfigString");
             
            e.printStackTrace();
         }
         
         
         return message;
     }
     
     /* For a value that has multiple strings "Example_Node: [String1, String2]" */
     public List<String> getConfigStringList(String path) {
    	 // Stays null when the lookup throws, which the trust-list add command checks for before
    	 // editing the list.
    	 List<String> message = null;
         try {
        	 message = plugin.getConfig().getStringList(path);
             
         } catch(Exception e) {
            Main.log.info("[WhiteListTrust] Failed getConfig().getStringList("+path+") in getConfigStringList");
             
            e.printStackTrace();
         }
         
         
         return message;
     }
     
     public boolean setConfigString(String node, String data) {
 	    try {
 	        plugin.getConfig().set(node, data);
 	        // Saving comes before reloading because reloadConfig rereads the file, so reloading
 	        // unsaved changes would discard the value just set; a failed save returns false and
 	        // skips the reload.
 	        if (!saveConfig()) { return false; }
 	        reloadConfig();
 	        
 	        return true;
 	    } catch (Exception e) {
 	        Main.log.info("[WhiteListTrust] Failed getConfig().set("+node+", "+data+") in setConfigString");
 	        e.printStackTrace();
 	    }
 	    return false;
     }
     
     public boolean setConfigStringList(String node, List<String> data) {
  	    try {
  	        plugin.getConfig().set(node, data);
  	        // Same set, save and reload order as setConfigString, applied to a whole list node.
  	        if (!saveConfig()) { return false; }
  	        reloadConfig();
  	        
  	        return true;
  	    } catch (Exception e) {
  	        Main.log.info("[WhiteListTrust] Failed getConfig().set("+node+", "+data+") in setConfigStringList");
  	        e.printStackTrace();
  	    }
  	    return false;
      }
     
     
     /*For a value that is a Boolean */
     public boolean getConfigBoolean(String node) {
         try {
        	 // The catch also returns false, so a false result does not show whether the lookup
        	 // failed.
        	 return plugin.getConfig().getBoolean(node);
         } catch(Exception e) {
        	 Main.log.info("[WhiteListTrust] Failed getConfig().getBoolean("+node+") in getConfigBoolean");
        	 
             e.printStackTrace();
         }
         return false;
     }
     
     /*For a value that is a list of Booleans */
     public List<Boolean> getConfigBooleanList(String node) {
         try {
        	 return plugin.getConfig().getBooleanList(node);
         } catch(Exception e) {
        	 Main.log.info("[WhiteListTrust] Failed getConfig().getBooleanList("+node+") in getConfigBooleanList");
        	 
             e.printStackTrace();
         }
         return null;
     }
     
     public boolean setConfigBoolean(String node, boolean data) {
 	    try {
 	        plugin.getConfig().set(node, data);
 	        if (!saveConfig()) { return false; }
 	        reloadConfig();
 	        
 	        return true;
 	    } catch (Exception e) {
 	        Main.log.info("[WhiteListTrust] Failed getConfig().set("+node+", "+data+") in setConfigBoolean");
 	        e.printStackTrace();
 	    }
 	    return false;
     }
     
     /*For a value that is an integer */
     public Integer getConfigInt(String node) {
         
         try {
            
        	 // The int is boxed into an Integer; only the exception path returns null.
        	 return plugin.getConfig().getInt(node);
        	 
         } catch(Exception e) {
        	 Main.log.info("[WhiteListTrust] Failed getConfig().getInt("+node+") in getConfigInt");
        	 
             e.printStackTrace();
         }
         
         
         return null;
     }
     
     public boolean setConfigInt(String node, Integer data) {
  	    try {
  	        plugin.getConfig().set(node, data);
  	        if (!saveConfig()) { return false; }
  	        reloadConfig();
  	        
  	        return true;
  	    } catch (Exception e) {
  	    	Main.log.info("[WhiteListTrust] Failed getConfig().set("+node+", "+data+") in setConfigInteger");
  	        e.printStackTrace();
  	    }
  	    return false;
      }
     
     
     
     /**
      * Returns true whenever plugin.saveConfig returns without throwing, and false only if it
      * throws.
      */
     public boolean saveConfig() {
        try {
        	plugin.saveConfig();
        	
        	return true;
        } catch (Exception e) {
        	Main.log.info("[WhiteListTrust] Failed saveConfig() in saveConfig");
        	e.printStackTrace();
        }
        return false;
     }
     
     
     /**
      * Rereads the config file from disk, replacing the in-memory copy; failures are only logged,
      * so callers get no signal.
      */
     public void reloadConfig() {
        try {
        	plugin.reloadConfig();
            
        } catch (Exception e) {
        	Main.log.info("[WhiteListTrust] Failed reloadConfig() in reloadConfig");
        	e.printStackTrace();
        }
     }
     
     
     
     
     public boolean doesConfigContain(String data) {
        try {
        	if ( !plugin.getConfig().contains(data) ) {
        		return false;
        	} else {
        		return true;
        	}
        } catch (Exception e) {
        	Main.log.info("[WhiteListTrust] Failed getConfig().contains() in doesConfigContain");
            e.printStackTrace();
            return true;
        }
     }
     
    
     
     public boolean removeConfig(String data) {
         try {
         	// Setting a node to null deletes it from the configuration, and the deletion then
         	// follows the same save-then-reload order as the setters.
         	plugin.getConfig().set(data, null);
            if (!saveConfig()) { return false; }
         	reloadConfig();
         	
         	return true;
         } catch (Exception e) {
	         Main.log.info("[WhiteListTrust] Failed getConfig().set() in removeConfig");
	         e.printStackTrace();
	         return true;
         }
      }
	
}
