/*
 * Turns &-prefixed colour and format codes into section-sign codes.
 */
package me.garsatro.bonker.Managers;

import org.bukkit.ChatColor;

public class Translator {

    public static String Colors(String text) {
        return ChatColor.translateAlternateColorCodes('&', text);
    }
}
