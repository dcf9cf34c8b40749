// Stand-in for the Bukkit API (no registry here serves it): what a plug-in's plugin.yml says.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Collections;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
    private final Map<String, Object> yaml;

    public PluginDescriptionFile(InputStream pluginYml) {
        // Nothing is checked here, unlike Bukkit, which throws InvalidDescriptionException when
        // name, version or main is missing.
        yaml = new Yaml().load(pluginYml);
    }

    private String get(String key) {
        Object value = yaml.get(key);
        return value == null ? null : value.toString();
    }

    public String getName() {
        return get("name");
    }

    public String getVersion() {
        return get("version");
    }

    public String getDescription() {
        return get("description");
    }

    public String getMain() {
        return get("main");
    }

    @SuppressWarnings("unchecked")
    public Map<String, Object> getCommands() {
        Object commands = yaml.get("commands");
        return commands == null ? Collections.<String, Object>emptyMap() : (Map<String, Object>) commands;
    }
}
