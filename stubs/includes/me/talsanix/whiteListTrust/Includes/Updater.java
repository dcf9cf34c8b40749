/*
 * Stand-in for the plug-in's update checker: a small client of the update server's file list. It reads
 * <updater.host>/servermods/files?projectIds=<id>, where updater.host is a system property (by default
 * this machine), a JSON array of files with "name" and "fileUrl", the last one the latest. It never downloads.
 */
package me.talsanix.whiteListTrust.Includes;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.bukkit.plugin.Plugin;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

public class Updater {
    public enum UpdateType {
        /** Only reads the file list. */
        NO_DOWNLOAD
    }

    private String latestName;
    private String latestFileLink;

    public Updater(Plugin plugin, int projectId, File file, UpdateType type, boolean announce) {
        String host = System.getProperty("updater.host", "http://localhost:8080");
        try (Reader in = new InputStreamReader(
                new URL(host + "/servermods/files?projectIds=" + projectId).openStream(), StandardCharsets.UTF_8)) {
            JSONArray files = (JSONArray) new JSONParser().parse(in);
            if (!files.isEmpty()) {
                JSONObject latest = (JSONObject) files.get(files.size() - 1);
                latestName = (String) latest.get("name");
                latestFileLink = (String) latest.get("fileUrl");
            }
        } catch (IOException | ParseException | ClassCastException e) {
            // The list can't be had: nothing is known of a newer release.
        }
    }

    /** True when the remote name is known and is not the local one. */
    public boolean shouldUpdate(String localVersion, String remoteVersion) {
        return remoteVersion != null && !remoteVersion.equalsIgnoreCase(localVersion);
    }

    public String getLatestName() {
        return latestName;
    }

    public String getLatestFileLink() {
        return latestFileLink;
    }
}
