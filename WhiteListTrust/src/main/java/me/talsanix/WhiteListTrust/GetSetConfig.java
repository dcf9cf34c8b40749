package me.talsanix.WhiteListTrust;

import java.util.List;

/**
 * Wraps the plugin's config access. Every read and write catches exceptions, logs them and returns
 * a fallback instead of throwing.
 */
public class GetSetConfig {

	private Main plugin;

	public GetSetConfig(Main main) {
		plugin = main;
	}
	
	/**
	* This returns a String from a standard node "get."
	*
	* @return The results as a String.
	*/
	public String getConfigString(String path) {
		// Stays null both when the read throws and when the path has no string value.
		String cfg = null;
		try {
			cfg = plugin.getConfig().getString(path);
		} catch (Exception e) {
			Main.log.info("[llama] Failed getConfig().getString(" + path + ") in getConfigString");
			e.printStackTrace();
		}
		return cfg;
	}

	/**
	* This returns a List<String> from a command in which users can add or remove items.
	*
	* @return The {@link String} list (List<String>)
	*/
	public List<String> getConfigStringList(String path) {
		try {
			return plugin.getConfig().getStringList(path);
		} catch (Exception e) {
			Main.log.info("[llama] Failed getConfig().getStringList(" + path + ") in getConfigStringList");
			e.printStackTrace();
		}
		// Null only when the read throws. A missing path gives an empty list, and callers call
		// contains() on the result directly.
		return null;
	}

	/**
	* This removes and adds a String from a standard node "set."
	*/
	public boolean setConfigString(String node, String data) {
		try {
			// Each setter writes, saves to disk, then reloads from disk, so after a successful set
			// the in-memory config matches the file.
			plugin.getConfig().set(node, data);
			if (!saveConfig())
				return false;
			reloadConfig();
			return true;
		} catch (Exception e) {
			Main.log.info("[llama] Failed getConfig().set(" + node + ", " + data + ") in setConfigString");
			e.printStackTrace();
			return false;
		}	
	}

	/**
	* This removes and adds a List<String> from a command in which users can add or remove items "set."
	*/
	public boolean setConfigStringList(String node, List<String> data) {
		try {
			plugin.getConfig().set(node, data);
			if (!saveConfig())
				return false;
			reloadConfig();
			return true;
		} catch (Exception e) {
			Main.log.info("[llama] Failed getConfig().set(" + node + ", " + data + ") in setConfigStringList");
			e.printStackTrace();
			return false;
		}	
	}

	/**
	* This sets a single String at a list node "set."
	*/
	public boolean setConfigStringList(String node, String data) {
		try {
			// Stores a plain String at the node, replacing any list held there.
			plugin.getConfig().set(node, data);
			if (!saveConfig())
				return false;
			reloadConfig();
			return true;
		} catch (Exception e) {
			Main.log.info("[llama] Failed getConfig().set(" + node + ", " + data + ") in setConfigStringList");
			e.printStackTrace();
			return false;
		}	
	}
	
	/**
	* This returns a Boolean from a standard node "get."
	*
	* @return The results as a Boolean.
	*/
	public boolean getConfigBoolean(String node) {
		try {
			// Returns false both when the read throws and when the node is missing.
			return plugin.getConfig().getBoolean(node);
		} catch (Exception e) {
			Main.log.info("[llama] Failed getConfig().getBoolean(" + node + ") in getConfigBoolean");
			e.printStackTrace();
			return false;
		}
	}

	/**
	* This returns a List<Boolean> from a command in which users can add or remove items.
	*
	* @return The {@link Boolean} list (List<Boolean>)
	*/
	public List<Boolean> getConfigBooleanList(String node) {
		try {
			return plugin.getConfig().getBooleanList(node);
		} catch (Exception e) {
			Main.log.info("[llama] Failed getConfig().getBooleanList(" + node + ") in getConfigBooleanList");
			e.printStackTrace();
		}
		return null;
	}

	/**
	* This sets a Boolean at a standard node "set."
	*/
	public boolean setConfigBoolean(String node, boolean data) {
		try {
			plugin.getConfig().set(node, data);
			if (!saveConfig())
				return false;
			reloadConfig();
			return true;
		} catch (Exception e) {
			Main.log.info("[llama] Failed getConfig().set(" + node + ", " + data + ") in setConfigBoolean");
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	* This returns a Integer from a standard node "get."
	*
	* @return The results as a Integer.
	*/
	public Integer getConfigInt(String node) {
		try {
			// A missing node reads as 0. Null comes back only when the read throws.
			return plugin.getConfig().getInt(node);
		} catch (Exception e) {
			Main.log.info("[llama] Failed getConfig().getInt(" + node + ") in getConfigInt");
			e.printStackTrace();
		}
		return null;
	}

	/**
	* This sets an Integer at a standard node "set."
	*
	* @return "true" if the value was set, "false" otherwise.
	*/
	public boolean setConfigInt(String node, Integer data) {
		try {
			plugin.getConfig().set(node, data);
			if (!saveConfig())
				return false;
			reloadConfig();
			return true;
		} catch (Exception e) {
			Main.log.info("[llama] Failed getConfig().set(" + node + ", " + data + ") in setConfigInteger");
			e.printStackTrace();
			return false;
		}
	}
	

	/**
	* Use this when you simply need to call saveConfig(); and nothing else.
	*/
	public boolean saveConfig() {
		try {
			plugin.saveConfig();
			return true;
		} catch (Exception e) {
			Main.log.info("[llama] Failed saveConfig() in saveConfig");
			e.printStackTrace();
			return false;
		}
	}

	/**
	* Use this when you only need to check if the plugin's getConfig contains a specific thing.
	*
	* @return "true" if the config contains it and "false" if the config does not contain it.
	*/
	public boolean doesConfigContain(String data) {
		// A failed lookup reports true, so callers treat the data as present.
		boolean contains = false;
		try {
			if (!plugin.getConfig().contains(data))
				contains = false;
			else
				contains = true;
		} catch (Exception e) {
			Main.log.info("[llama] Failed getConfig().contains() in doesConfigContain");
			e.printStackTrace();
			contains = true;
		}
		return contains;
	}

	/**
	* This is the switch board operator for reloadConfig(); call plugin.reloadConfig(); yourself only where a failure must reach you.
	*/
	public void reloadConfig() {
		// Reloading replaces the in-memory config with the file on disk, so any set() not yet
		// saved is lost.
		try {
			plugin.reloadConfig();
		} catch (Exception e) {
			Main.log.info("[llama] Failed reloadConfig() in reloadConfig");
			e.printStackTrace();
		}
	}

}
