/*
 * Runs when the server enables the plugin: stores the instance for getInstance, writes the default
 * config.yml if it is absent, binds the bonker command to a Commands executor and registers three
 * listeners, keeping the PlayerInteract one reachable through a public field.
 */
package me.garsatro.bonker;

import me.garsatro.bonker.Commands.Commands;
import me.garsatro.bonker.Listeners.AntiDrop;
import me.garsatro.bonker.Listeners.NoPlace;
import me.garsatro.bonker.Listeners.PlayerInteract;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    /**
     * Null until onEnable runs.
     */
    private static Main instance;
    public PlayerInteract playerInteract;

    @Override
    public void onEnable() {
        instance = this;
        saveDefaultConfig();
        getCommand("bonker").setExecutor(new Commands());
        Bukkit.getPluginManager().registerEvents(new AntiDrop(), this);
        Bukkit.getPluginManager().registerEvents(new NoPlace(), this);
        Bukkit.getPluginManager().registerEvents(playerInteract = new PlayerInteract(), this);
    }

    public static Main getInstance() {
        return instance;
    }
}
