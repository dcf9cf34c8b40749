// Stand-in for the Bukkit API (no registry here serves it): a plug-in's settings, kept as a YAML file with snakeyaml.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
    /**
     * Keys are whole top-level names: a dotted path only finds a key spelled with the dot, unlike
     * Bukkit, which walks nested sections.
     */
    private final Map<String, Object> values = new LinkedHashMap<String, Object>();

    /** Reads the file's top-level nodes; a missing file leaves none. */
    public void load(File file) throws IOException {
        values.clear();
        // A missing file gives empty settings without error, unlike Bukkit's load, which throws
        // FileNotFoundException.
        if (file.exists()) {
            try (Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
                Map<String, Object> read = new Yaml().load(in);
                if (read != null) {
                    values.putAll(read);
                }
            }
        }
    }

    public void save(File file) throws IOException {
        file.getParentFile().mkdirs();
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try (Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            new Yaml(options).dump(values, out);
        }
    }

    public String getString(String path) {
        Object value = values.get(path);
        return value == null ? null : value.toString();
    }

    /** A new list the caller may change; empty when the node is missing. */
    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<String>();
        for (Object value : list(path)) {
            list.add(String.valueOf(value));
        }
        return list;
    }

    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(values.get(path));
    }

    public List<Boolean> getBooleanList(String path) {
        List<Boolean> list = new ArrayList<Boolean>();
        for (Object value : list(path)) {
            list.add(Boolean.TRUE.equals(value));
        }
        return list;
    }

    private List<?> list(String path) {
        Object value = values.get(path);
        return value instanceof List ? (List<?>) value : new ArrayList<Object>();
    }

    public int getInt(String path) {
        Object value = values.get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    /** Null removes the node. */
    public void set(String path, Object value) {
        if (value == null) {
            values.remove(path);
        } else {
            values.put(path, value);
        }
    }

    public boolean contains(String path) {
        return values.containsKey(path);
    }
}
