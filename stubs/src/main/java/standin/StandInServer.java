/*
 * Stand-in for a Bukkit server (no Minecraft server here, and no registry serves one). It loads one
 * plug-in the way a server does, keeps players, ops and the white-list, fires join and quit events,
 * runs scheduled tasks at 20 ticks a second and reads console lines (see the README).
 */
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class StandInServer implements Server, PluginManager, BukkitScheduler {
    private final File folder;
    private final Map<UUID, StandInPlayer> players = new LinkedHashMap<UUID, StandInPlayer>();
    private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
    private final List<Listener> listeners = new ArrayList<Listener>();
    private final Map<Integer, Runnable> tasks = new LinkedHashMap<Integer, Runnable>();
    private final Map<Integer, Long> taskDue = new HashMap<Integer, Long>();
    private final CommandSender console = new CommandSender() {
        public void sendMessage(String message) {
            System.out.println(message);
        }
    };
    private int lastTaskId;
    private long tick;
    private boolean whitelist;
    private JavaPlugin plugin;

    /** A server whose plug-ins keep their data under folder/plugins. */
    public StandInServer(File folder) {
        this.folder = folder;
        // Each new server replaces the last as Bukkit's server, so every test gets a fresh one;
        // Bukkit's own setServer refuses a second server.
        Bukkit.setServer(this);
    }

    /** Runs the plug-in jar given, reading console lines from standard input until "stop" or its end. */
    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
        File jar = new File(args[0]);
        StandInServer server = new StandInServer(new File("."));
        server.load(new URLClassLoader(new URL[] {jar.toURI().toURL()}, StandInServer.class.getClassLoader()), jar);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        do {
            line = in.readLine();
            try {
                server.console(line == null ? "stop" : line.trim());
            } catch (RuntimeException e) {
                e.printStackTrace(System.out);
            }
        } while (line != null && !line.trim().equals("stop"));
    }

    /** Loads the plug-in whose plugin.yml the loader holds, registers its commands and enables it. */
    public void load(ClassLoader loader, File jar) throws Exception {
        PluginDescriptionFile description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new PluginDescriptionFile(in);
        }
        for (String name : description.getCommands().keySet()) {
            // Only the names under commands are registered, and not their aliases, unlike Bukkit,
            // which registers each alias as well.
            commands.put(name.toLowerCase(), new PluginCommand(name));
        }
        File dataFolder = new File(new File(folder, "plugins"), description.getName());
        plugin = JavaPlugin.create(loader.loadClass(description.getMain()), description, dataFolder, jar);
        plugin.onEnable();
    }

    /** Runs one console line. */
    public void console(String line) {
        String[] words = line.split(" +");
        String rest = words.length > 2 ? line.split(" +", 3)[2] : "";
        switch (words[0]) {
            case "join":
                join(player(words[1]));
                break;
            case "quit":
                quit(player(words[1]));
                break;
            case "op":
                player(words[1]).op = true;
                break;
            case "whitelist":
                if (words[1].equals("add")) {
                    player(words[2]).whitelisted = true;
                } else {
                    whitelist = words[1].equals("on");
                }
                break;
            case "as":
                StandInPlayer player = player(words[1]);
                if (player.online) {
                    dispatch(player, rest);
                } else {
                    System.out.println(words[1] + " is not online");
                }
                break;
            case "wait":
                runTicks(Long.parseLong(words[1]) * 20);
                break;
            case "stop":
                plugin.onDisable();
                break;
            default:
                dispatch(console, line);
        }
    }

    private void dispatch(CommandSender sender, String line) {
        String[] words = line.split(" +");
        PluginCommand command = commands.get(words[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command: " + words[0]);
        } else {
            // The executor's result is ignored, so returning false prints nothing, where Bukkit
            // would send the command's usage text.
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }

    private StandInPlayer player(String name) {
        UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        StandInPlayer player = players.get(id);
        if (player == null) {
            player = new StandInPlayer(this, id, name);
            players.put(id, player);
        }
        return player;
    }

    private void join(StandInPlayer player) {
        if (whitelist && !player.op && !player.whitelisted) {
            System.out.println(player.getName() + " is not white-listed");
        } else if (!player.online) {
            player.online = true;
            System.out.println(player.getName() + " joined");
            fire(new PlayerJoinEvent(player));
        }
    }

    void quit(StandInPlayer player) {
        if (player.online) {
            fire(new PlayerQuitEvent(player));
            player.online = false;
            System.out.println(player.getName() + " left");
        }
    }

    private void fire(Object event) {
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1
                        && method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.invoke(listener, event);
                    } catch (InvocationTargetException e) {
                        // A handler's exception leaves fire at once, which skips the remaining
                        // handlers and ends the console line; Bukkit instead logs it and passes
                        // the event on.
                        throw new IllegalStateException("Could not pass " + event.getClass().getSimpleName(), e.getCause());
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }

    private void runTicks(long ticks) {
        // Time moves only while a wait line runs, unlike a live server, which ticks on its own.
        // "wait 10" runs 200 ticks, so a task scheduled at tick t with a delay of 200 runs on tick
        // t+200.
        for (long end = tick + ticks; tick < end;) {
            tick++;
            for (Integer id : new ArrayList<Integer>(tasks.keySet())) {
                if (tasks.containsKey(id) && taskDue.get(id) <= tick) {
                    taskDue.remove(id);
                    tasks.remove(id).run();
                }
            }
        }
    }

    public Player getPlayer(UUID id) {
        StandInPlayer player = players.get(id);
        return player != null && player.online ? player : null;
    }

    public Collection<? extends Player> getOnlinePlayers() {
        List<Player> online = new ArrayList<Player>();
        for (StandInPlayer player : players.values()) {
            if (player.online) {
                online.add(player);
            }
        }
        return online;
    }

    /** An unknown UUID has no name. */
    public OfflinePlayer getOfflinePlayer(UUID id) {
        StandInPlayer player = players.get(id);
        return player != null ? player : new StandInPlayer(this, id, null);
    }

    public OfflinePlayer getOfflinePlayer(String name) {
        return player(name);
    }

    public void setWhitelist(boolean on) {
        whitelist = on;
    }

    public boolean hasWhitelist() {
        return whitelist;
    }

    public BukkitScheduler getScheduler() {
        return this;
    }

    public PluginManager getPluginManager() {
        return this;
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    public void registerEvents(Listener listener, Plugin plugin) {
        listeners.add(listener);
    }

    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
        tasks.put(++lastTaskId, task);
        taskDue.put(lastTaskId, tick + delay);
        return lastTaskId;
    }

    public void cancelTask(int taskId) {
        tasks.remove(taskId);
        taskDue.remove(taskId);
    }
}
