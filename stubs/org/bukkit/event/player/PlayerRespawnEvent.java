// Stand-in for Bukkit's PlayerRespawnEvent.
package org.bukkit.event.player;

import org.bukkit.*;
import org.bukkit.entity.Player;

public class PlayerRespawnEvent {
    Player player;
    /**
     * Always starts at SPAWN here, whereas Bukkit passes the bed or world spawn.
     */
    public Location location = Bukkit.SPAWN;

    public PlayerRespawnEvent(Player player) { this.player = player; }
    public Player getPlayer() { return player; }
    public void setRespawnLocation(Location location) { this.location = location; }
}
