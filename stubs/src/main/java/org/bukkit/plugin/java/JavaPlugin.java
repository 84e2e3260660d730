// Stand-in for the Minecraft server API.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;

import org.apache.commons.configuration2.YAMLConfiguration;
import org.bukkit.Server;

public class JavaPlugin {

    private Server server;

    private File dataFolder;

    private Config config;

    public static class Config extends YAMLConfiguration {
        public boolean isSet(String path) { return containsKey(path); }
    }

    public void init(Server server, File dataFolder) {
        this.server = server;
        this.dataFolder = dataFolder;
    }

    public void onEnable() {}

    public void onDisable() {}

    public File getDataFolder() { return dataFolder; }

    public Server getServer() { return server; }

    public void saveDefaultConfig() {
        try {
            // Throws when config.yml already exists, while Bukkit leaves an existing file
            // untouched.
            Files.copy(getClass().getResourceAsStream("/config.yml"), new File(dataFolder, "config.yml").toPath());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public Config getConfig() {
        if (config == null) try (Reader reader = Files.newBufferedReader(new File(dataFolder, "config.yml").toPath())) {
            (config = new Config()).read(reader);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return config;
    }

}
