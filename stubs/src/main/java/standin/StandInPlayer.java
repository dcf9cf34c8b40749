// Stand-in (no Minecraft server here): a player of the stand-in server, offline until he joins.
package standin;

import java.util.UUID;

import org.bukkit.entity.Player;

class StandInPlayer implements Player {
    private final StandInServer server;
    private final UUID id;
    private final String name;
    boolean op;
    boolean whitelisted;
    boolean online;

    StandInPlayer(StandInServer server, UUID id, String name) {
        this.server = server;
        this.id = id;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        return id;
    }

    public boolean isOp() {
        return op;
    }

    public boolean isWhitelisted() {
        return whitelisted;
    }

    public void setWhitelisted(boolean whitelisted) {
        this.whitelisted = whitelisted;
    }

    public boolean isOnline() {
        return online;
    }

    public void sendMessage(String message) {
        System.out.println("[" + name + "] " + message);
    }

    /** plugin.yml gives the plug-in's permission to ops. */
    public boolean hasPermission(String permission) {
        // The argument is ignored, so an op holds every permission and others hold none, unlike
        // Bukkit, which checks the named permission.
        return op;
    }

    public void kickPlayer(String reason) {
        if (online) {
            System.out.println(name + " was kicked: " + reason);
            server.quit(this);
        }
    }
}
