/*
 * A Bukkit plugin that lets players opt into a mode where dying keeps their inventory and XP level
 * and drops nothing. They respawn where they died, with their health and food restored. A
 * repeating task samples each online player's health once a second into lastHealth. onDeath stores
 * the location, inventory, that sampled health and food level in deathData for opted-in players.
 * onRespawn uses that record to set the respawn point and, one tick later, reapply the saved
 * state.
 */
package me.leo.blissmM;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class BlissmM extends JavaPlugin implements Listener {

    /**
     * Opted-in players by UUID; only the two commands change it, and it is held in memory only, so
     * it empties when the plugin is reloaded.
     */
    private final Set<UUID> enabledPlayers = new HashSet<>();
    /**
     * Holds the record from each player's latest death; every death clears it first, so a player
     * who opted out leaves no stale entry for onRespawn.
     */
    private final Map<UUID, DeathData> deathData = new HashMap<>();
    /**
     * Because of the one-second sampling, the value here can be up to a second old at the moment
     * of death.
     */
    private final Map<UUID, Double> lastHealth = new HashMap<>();

    @Override
    public void onEnable() {
        Bukkit.getPluginManager().registerEvents(this, this);

        // Record each online player's health once per second
        Bukkit.getScheduler().runTaskTimer(this, () -> {
            for (Player p : Bukkit.getOnlinePlayers()) {
                lastHealth.put(p.getUniqueId(), p.getHealth());
            }
        }, 0L, 20L);

        getLogger().info("Runner mode enabled!");
    }

    @Override
    public void onDisable() {
        getLogger().info("Runner mode disabled!");
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player player)) {
            sender.sendMessage("Only players can use this command.");
            return true;
        }

        // Enable
        if (cmd.getName().equalsIgnoreCase("runnerenable")) {
            enabledPlayers.add(player.getUniqueId());
            player.sendMessage("§aRunner mode enabled!");
            return true;
        }

        // Disable
        if (cmd.getName().equalsIgnoreCase("runnerdisable")) {
            enabledPlayers.remove(player.getUniqueId());
            player.sendMessage("§cRunner mode disabled!");
            return true;
        }

        // Returning false makes Bukkit show the usage message for any other command routed here.
        return false;
    }

    // Death listener
    @EventHandler
    public void onDeath(PlayerDeathEvent event) {
        Player player = event.getEntity();
        deathData.remove(player.getUniqueId());

        // Only works if enabled
        if (!enabledPlayers.contains(player.getUniqueId())) return;

        // Keep inventory and XP level, drop nothing
        event.setKeepInventory(true);
        event.setKeepLevel(true);
        event.getDrops().clear();

        // Save location, inventory, last known health and food
        deathData.put(player.getUniqueId(), new DeathData(
                player.getLocation(),
                player.getInventory().getContents(),
                lastHealth.getOrDefault(player.getUniqueId(), player.getMaxHealth()),
                player.getFoodLevel()
        ));
    }

    // Respawn listener
    @EventHandler
    public void onRespawn(PlayerRespawnEvent event) {
        Player player = event.getPlayer();

        if (!enabledPlayers.contains(player.getUniqueId())) return;
        // A player who opted in only after dying has no record and respawns normally.
        if (!deathData.containsKey(player.getUniqueId())) return;

        DeathData data = deathData.get(player.getUniqueId());

        // Respawn where they died
        event.setRespawnLocation(data.location);

        // Runs on the next tick, after the respawn has completed, so the restored values apply to
        // the respawned player.
        Bukkit.getScheduler().runTask(this, () -> {
            player.getInventory().setContents(data.inventory);
            // Clamped so a sampled 0.0 becomes 1.0 and the player is not restored with no health.
            player.setHealth(Math.max(1.0, data.health));
            player.setFoodLevel(data.food);
        });
    }

    private static class DeathData {
        Location location;
        ItemStack[] inventory;
        double health;
        int food;

        public DeathData(Location location, ItemStack[] inventory, double health, int food) {
            this.location = location;
            this.inventory = inventory;
            this.health = health;
            this.food = food;
        }
    }
}
