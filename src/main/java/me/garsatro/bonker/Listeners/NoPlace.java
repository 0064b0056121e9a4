/*
 * Cancels placing a block when the item in hand has the configured Bonker name and, with
 * Bonker.use_lore on, exactly the configured lore. The lore path applies to every player
 * regardless of permission or Bonker.prevent_drop. The no-lore path cancels only for players with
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
import org.bukkit.event.block.BlockPlaceEvent;

public class NoPlace implements Listener {
    @EventHandler
    public void noPlace(BlockPlaceEvent e) {
        Player p = e.getPlayer();
        if (!(e.getPlayer() instanceof Player)) return;
        if (!p.getInventory().getItemInHand().hasItemMeta()) return;
        if (!p.getInventory().getItemInHand().getItemMeta().getDisplayName().equals(Translator.Colors(Main.getInstance().getConfig().getString("Bonker.name")))) return;

        if (Main.getInstance().getConfig().getBoolean("Bonker.use_lore")) {
            // Lore must be present and equal for the placement to be cancelled; an item with the
            // right name but no lore can still be placed.
            if (p.getInventory().getItemInHand().getItemMeta().hasLore()) {
                List<String> configLore = new ArrayList<String>();
                for (String line : Main.getInstance().getConfig().getStringList("Bonker.lore")) {
                    configLore.add(ChatColor.translateAlternateColorCodes('&', line));
                }
                List<String> heldLore = p.getInventory().getItemInMainHand().getItemMeta().getLore();
                // The comparison covers the whole list, so held lore that differs by one colour
                // code or has an extra line lets the block be placed.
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
