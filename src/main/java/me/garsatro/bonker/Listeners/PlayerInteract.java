/*
 * Applies the Bonker hit effects when a player's direct melee attack hits any entity while the
 * held item matches the configured Bonker name and, if Bonker.use_lore is on, the configured lore.
 * Each effect has its own config.yml flag: cancel the damage, launch the victim straight up,
 * message the victim, message the attacker and broadcast to the server. The flags are read from
 * the main config on every hit. Message texts come from the messages field, which Commands reloads
 * on /bonker reload and purge.
 */
package me.garsatro.bonker.Listeners;

import java.util.ArrayList;
import java.util.List;

import me.garsatro.bonker.Main;
import me.garsatro.bonker.Managers.ConfigManager;
import me.garsatro.bonker.Managers.Translator;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;

public class PlayerInteract implements Listener {

    /**
     * Public so Commands can reload it. It is loaded when the listener is constructed, separately
     * from the messages instance in Commands.
     */
    public ConfigManager messages = new ConfigManager(Main.getInstance(), "messages.yml");

    @EventHandler
    public void bonkPlayer(EntityDamageByEntityEvent e) {
        if (!(e.getDamager() instanceof Player)) return;
        // Together with the instanceof check, this limits the effects to direct swings; for
        // projectiles the damager is the projectile entity, not the player.
        if (!e.getCause().equals(EntityDamageEvent.DamageCause.ENTITY_ATTACK)) return;
        if (!((Player) e.getDamager()).getInventory().getItemInHand().hasItemMeta()) return;
        if (!((Player) e.getDamager()).getInventory().getItemInHand().getItemMeta().getDisplayName().equals(Translator.Colors(Main.getInstance().getConfig().getString("Bonker.name")))) return;

        if (Main.getInstance().getConfig().getBoolean("Bonker.use_lore")) {
            // With use_lore on, a named item without lore triggers nothing, not even the damage
            // cancel.
            if (((Player) e.getDamager()).getInventory().getItemInHand().getItemMeta().hasLore()) {
                List<String> configLore = new ArrayList<String>();
                for (String line : Main.getInstance().getConfig().getStringList("Bonker.lore")) {
                    configLore.add(ChatColor.translateAlternateColorCodes('&', line));
                }
                List<String> heldLore = ((Player) e.getDamager()).getInventory().getItemInMainHand().getItemMeta().getLore();
                if (heldLore.equals(configLore)) {
                    if (Main.getInstance().getConfig().getBoolean("Bonker.disable_hit_damage")) {
                        // Only the damage event is cancelled; the effects below still run, so a
                        // bonk can launch the victim and send messages without hurting them.
                        e.setCancelled(true);
                    }
                    if (Main.getInstance().getConfig().getBoolean("Bonker.make_player_jump")) {
                        // The location vector is only used as a Vector to overwrite: multiply(1)
                        // leaves it unchanged and X and Z are zeroed, so with jump_boost 2 the
                        // victim's velocity becomes (0, 2, 0), replacing any horizontal motion.
                        e.getEntity().setVelocity(e.getEntity().getLocation().toVector().multiply(1).setX(0).setY(Main.getInstance().getConfig().getInt("Bonker.jump_boost")).setZ(0));
                    }
                    if (Main.getInstance().getConfig().getBoolean("Bonker.send_bonked_message")) {
                        e.getEntity().sendMessage(Translator.Colors(messages.getConfig().getString("bonked_message")));
                    }
                    if (Main.getInstance().getConfig().getBoolean("Bonker.send_self_message")) {
                        // Only %victim% is replaced here, so self_message must exist in
                        // messages.yml, because replace is called on the returned string.
                        e.getDamager().sendMessage(Translator.Colors(messages.getConfig().getString("self_message").replace("%victim%", e.getEntity().getName())));
                    }
                    if (Main.getInstance().getConfig().getBoolean("Bonker.send_broadcast_message")) {
                        // Example: broadcast_message "&e%player% bonked %victim%" with attacker P1
                        // hitting P2 becomes "&eP1 bonked P2" before Translator.Colors runs.
                        Bukkit.broadcastMessage(Translator.Colors(messages.getConfig().getString("broadcast_message").replace("%player%", e.getDamager().getName()).replace("%victim%", e.getEntity().getName())));
                    }
                }
            }
        } else {
            // Without use_lore the name alone selects the item, so any item of any material whose
            // display name equals the converted Bonker.name triggers these effects.
            if (!(e.getDamager() instanceof Player)) return;
            if (!e.getCause().equals(EntityDamageEvent.DamageCause.ENTITY_ATTACK)) return;
            if (!((Player) e.getDamager()).getInventory().getItemInHand().hasItemMeta()) return;
            if (!((Player) e.getDamager()).getInventory().getItemInHand().getItemMeta().getDisplayName().equals(Translator.Colors(Main.getInstance().getConfig().getString("Bonker.name"))))
                return;

            if (Main.getInstance().getConfig().getBoolean("Bonker.disable_hit_damage")) {
                e.setCancelled(true);
            }
            if (Main.getInstance().getConfig().getBoolean("Bonker.make_player_jump")) {
                // Same launch as in the lore path: the velocity becomes (0, jump_boost, 0).
                e.getEntity().setVelocity(e.getEntity().getLocation().toVector().multiply(1).setX(0).setY(Main.getInstance().getConfig().getInt("Bonker.jump_boost")).setZ(0));
            }
            if (Main.getInstance().getConfig().getBoolean("Bonker.send_bonked_message")) {
                e.getEntity().sendMessage(Translator.Colors(messages.getConfig().getString("bonked_message")));
            }
            if (Main.getInstance().getConfig().getBoolean("Bonker.send_self_message")) {
                e.getDamager().sendMessage(Translator.Colors(messages.getConfig().getString("self_message").replace("%victim%", e.getEntity().getName())));
            }
            if (Main.getInstance().getConfig().getBoolean("Bonker.send_broadcast_message")) {
                Bukkit.broadcastMessage(Translator.Colors(messages.getConfig().getString("broadcast_message").replace("%player%", e.getDamager().getName()).replace("%victim%", e.getEntity().getName())));
            }
        }
    }
}
