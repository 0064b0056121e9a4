// Bukkit API stand-in.
// Only a few materials are known here; valueOf refuses any other name.
package org.bukkit;

public enum Material {
    AIR, STICK, BLAZE_ROD, STONE, DIRT
}
