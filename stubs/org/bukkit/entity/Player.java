// Stand-in for Bukkit's Player, which is its own inventory.
package org.bukkit.entity;

import java.util.UUID;
import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.inventory.*;

public class Player implements CommandSender {
    UUID id = UUID.randomUUID();
    public ItemStack[] contents = {};
    public double health = 20;
    public int food = 20, level;
    public Location location = Bukkit.SPAWN;

    public Player() { Bukkit.getOnlinePlayers().add(this); }
    public UUID getUniqueId() { return id; }
    public void sendMessage(String message) { System.out.println(message); }
    public double getHealth() { return health; }
    public void setHealth(double health) { this.health = health; }
    public double getMaxHealth() { return 20; }
    public int getFoodLevel() { return food; }
    public void setFoodLevel(int food) { this.food = food; }
    public Location getLocation() { return location; }
    /**
     * Returns the player itself here, unlike Bukkit, which returns a separate PlayerInventory.
     */
    public Player getInventory() { return this; }
    public ItemStack[] getContents() { return contents; }
    public void setContents(ItemStack[] contents) { this.contents = contents; }
}
