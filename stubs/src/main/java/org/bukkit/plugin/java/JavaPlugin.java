// Stand-in for the Bukkit API (no registry here serves it): the base of a plug-in's main class.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
    private static PluginDescriptionFile nextDescription;
    private static File nextDataFolder;
    private static File nextFile;

    // Set before the subclass's field initializers run, which may read them.
    private final PluginDescriptionFile description = nextDescription;
    private final File dataFolder = nextDataFolder;
    private final File file = nextFile;
    private FileConfiguration config;

    /** How the loading server creates a plug-in's main class and hands it its description, data folder and jar. */
    public static synchronized JavaPlugin create(Class<?> main, PluginDescriptionFile description, File dataFolder,
            File file) throws ReflectiveOperationException {
        nextDescription = description;
        nextDataFolder = dataFolder;
        nextFile = file;
        return (JavaPlugin) main.getDeclaredConstructor().newInstance();
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public Server getServer() {
        return Bukkit.getServer();
    }

    public PluginDescriptionFile getDescription() {
        return description;
    }

    protected File getFile() {
        return file;
    }

    public PluginCommand getCommand(String name) {
        return getServer().getPluginCommand(name);
    }

    private File configFile() {
        return new File(dataFolder, "config.yml");
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    /**
     * Unlike Bukkit, the bundled config.yml is not loaded as defaults, so a key missing on disk
     * reads as null, 0 or false.
     */
    public void reloadConfig() {
        config = new FileConfiguration();
        try {
            config.load(configFile());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void saveConfig() {
        try {
            getConfig().save(configFile());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Writes the config.yml bundled in the plug-in, unless the data folder has one. */
    public void saveDefaultConfig() {
        if (configFile().exists()) {
            return;
        }
        try (InputStream bundled = getClass().getClassLoader().getResourceAsStream("config.yml")) {
            dataFolder.mkdirs();
            Files.copy(bundled, configFile().toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
