/*
 * Builds a new Bonker item from the Bonker section of config.yml on each call: material, name,
 * optional lore and an optional hidden enchantment glint. The listeners recognise the item by
 * comparing its name and lore with the same config values, so items handed out before a config
 * change stop matching once the config is reloaded.
 */
package me.garsatro.bonker.Items;

import java.util.ArrayList;
import java.util.List;

import me.garsatro.bonker.Main;
import me.garsatro.bonker.Managers.Translator;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class EventItems {
    public static ItemStack itemBonker() {
        String itemType = Main.getInstance().getConfig().getString("Bonker.material");
        // Material.valueOf needs the exact enum constant name, such as DIAMOND_AXE; an unknown or
        // lower-case name throws IllegalArgumentException.
        ItemStack itemBonker = new ItemStack(Material.valueOf(itemType));
        ItemMeta meta = itemBonker.getItemMeta();
        meta.setDisplayName(Translator.Colors(Main.getInstance().getConfig().getString("Bonker.name")));
        if (Main.getInstance().getConfig().getBoolean("Bonker.use_lore")) {
            List<String> lore = new ArrayList<String>();
            for (String line : Main.getInstance().getConfig().getStringList("Bonker.lore")) {
                lore.add(ChatColor.translateAlternateColorCodes('&', line));
            }
            meta.setLore(lore);
        }
        if (Main.getInstance().getConfig().getBoolean("Bonker.glowing")) {
            meta.addEnchant(Enchantment.DURABILITY, 1, true);
            meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        }
        itemBonker.setItemMeta(meta);
        return itemBonker;
    }
}
