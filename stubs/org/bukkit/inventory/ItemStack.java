// Bukkit API stand-in.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

    private final Material type;
    private ItemMeta meta;

    public ItemStack(Material type) {
        this.type = type;
    }

    public Material getType() {
        return type;
    }

    public boolean hasItemMeta() {
        return meta != null;
    }

    public ItemMeta getItemMeta() {
        // Unlike Bukkit, which hands out a copy, a set meta comes back itself, so edits show
        // without setItemMeta.
        return meta != null ? meta : type == Material.AIR ? null : new Meta();
    }

    public boolean setItemMeta(ItemMeta meta) {
        this.meta = meta;
        return true;
    }

    private static final class Meta implements ItemMeta {

        private String displayName = "";
        private List<String> lore;
        private final Map<Enchantment, Integer> enchants = new LinkedHashMap<>();
        private final Set<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);

        public String getDisplayName() {
            return displayName;
        }

        public void setDisplayName(String name) {
            displayName = name;
        }

        public boolean hasLore() {
            return lore != null && !lore.isEmpty();
        }

        public List<String> getLore() {
            return lore;
        }

        public void setLore(List<String> lore) {
            // A null list throws here, where Bukkit clears the lore.
            this.lore = new ArrayList<>(lore);
        }

        public Map<Enchantment, Integer> getEnchants() {
            return enchants;
        }

        public boolean addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
            return enchants.put(enchantment, level) == null;
        }

        public Set<ItemFlag> getItemFlags() {
            return flags;
        }

        public void addItemFlags(ItemFlag... flags) {
            this.flags.addAll(Arrays.asList(flags));
        }
    }
}
