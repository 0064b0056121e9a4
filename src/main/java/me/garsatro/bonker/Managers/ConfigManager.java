package me.garsatro.bonker.Managers;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class ConfigManager {

    private final File file;
    private FileConfiguration config;

    /**
     * A YAML file in the plugin's data folder. When it is missing, the bundled resource of the
     * same name is written there first.
     */
    public ConfigManager(JavaPlugin plugin, String name) {
        file = new File(plugin.getDataFolder(), name);
        if (!file.exists()) {
            plugin.saveResource(name, false);
        }
        // Loaded here, so getConfig never returns null.
        reloadConfig();
    }

    public FileConfiguration getConfig() {
        return config;
    }

    /**
     * Replaces the held configuration; objects got earlier from getConfig keep the old values.
     */
    public void reloadConfig() {
        config = YamlConfiguration.loadConfiguration(file);
    }
}
