// Bukkit API stand-in.
package org.bukkit.inventory;

import java.util.HashMap;

public interface PlayerInventory {

    HashMap<Integer, ItemStack> addItem(ItemStack... items);

    ItemStack getItemInHand();

    ItemStack getItemInMainHand();

    void setItemInMainHand(ItemStack item);
}
