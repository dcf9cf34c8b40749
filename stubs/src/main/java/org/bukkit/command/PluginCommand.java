// Stand-in for the Bukkit API (no registry here serves it): a command named in plugin.yml.
package org.bukkit.command;

public class PluginCommand extends Command {
    private CommandExecutor executor;

    public PluginCommand(String name) {
        super(name);
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    /** The server runs the command through the executor the plug-in set. */
    public boolean execute(CommandSender sender, String label, String[] args) {
        // No permission check and no usage message when the executor returns false, unlike
        // Bukkit's PluginCommand.
        return executor.onCommand(sender, this, label, args);
    }
}
