// Bukkit API stand-in.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.util.Vector;

public interface Entity extends CommandSender {

    Location getLocation();

    Vector getVelocity();

    void setVelocity(Vector velocity);
}
