// Stand-in for Bukkit's PlayerDeathEvent.
package org.bukkit.event.entity;

import java.util.*;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class PlayerDeathEvent {
    Player player;
    List<ItemStack> drops;
    public boolean keepInventory, keepLevel;

    public PlayerDeathEvent(Player player) { this.player = player; drops = new ArrayList<>(List.of(player.contents)); }
    public Player getEntity() { return player; }
    public List<ItemStack> getDrops() { return drops; }
    public void setKeepInventory(boolean keep) { keepInventory = keep; }
    public void setKeepLevel(boolean keep) { keepLevel = keep; }
}
