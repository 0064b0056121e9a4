/*
 * Cancels a player's item drop when the item in hand has the configured Bonker name and, if
 * Bonker.use_lore is on, exactly the configured lore. The check only runs for players who have
 * bonker.drop, and only while Bonker.prevent_drop is true.
 */
package me.garsatro.bonker.Listeners;

import java.util.ArrayList;
import java.util.List;

import me.garsatro.bonker.Main;
import me.garsatro.bonker.Managers.Translator;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;

public class AntiDrop implements Listener {

    @EventHandler
    public void antiDrop(PlayerDropItemEvent e) {
        Player p = e.getPlayer();
        if (!p.hasPermission("bonker.drop")) return;
        if (!Main.getInstance().getConfig().getBoolean("Bonker.prevent_drop")) return;
        if (!p.getInventory().getItemInHand().hasItemMeta()) return;
        // The name is converted with Translator.Colors, as EventItems does, so the held name must
        // equal the converted config string exactly.
        if (!p.getInventory().getItemInHand().getItemMeta().getDisplayName().equals(Translator.Colors(Main.getInstance().getConfig().getString("Bonker.name")))) return;

        if (Main.getInstance().getConfig().getBoolean("Bonker.use_lore")) {
            // With use_lore on, an item that has the right name but no lore is allowed to drop.
            if (p.getInventory().getItemInHand().getItemMeta().hasLore()) {
                List<String> configLore = new ArrayList<String>();
                for (String line : Main.getInstance().getConfig().getStringList("Bonker.lore")) {
                    configLore.add(ChatColor.translateAlternateColorCodes('&', line));
                }
                List<String> heldLore = p.getInventory().getItemInMainHand().getItemMeta().getLore();
                // List.equals needs the same length and order: config lore ["&7Bonk", "&7Hit"]
                // becomes ["§7Bonk", "§7Hit"], and a held item with only the first line does not
                // match.
                if (heldLore.equals(configLore)) {
                    e.setCancelled(true);
                }
            }
        } else {
            if (!p.hasPermission("bonker.drop")) return;
            if (!Main.getInstance().getConfig().getBoolean("Bonker.prevent_drop")) return;
            if (!p.getInventory().getItemInHand().hasItemMeta()) return;
            if (!p.getInventory().getItemInHand().getItemMeta().getDisplayName().equals(Translator.Colors(Main.getInstance().getConfig().getString("Bonker.name")))) return;
            e.setCancelled(true);
        }
    }
}
