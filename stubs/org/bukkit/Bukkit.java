// Stand-in for the Minecraft server: Bukkit's entry point, plugin manager and scheduler.
package org.bukkit;

import java.util.*;
import org.bukkit.command.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.bukkit.plugin.java.*;

public class Bukkit {
    public static final Location SPAWN = new Location(0, 64, 0);
    static Bukkit server;
    Properties yml = new Properties();
    Map<Long, List<Runnable>> tasks = new HashMap<>();
    List<Player> players = new ArrayList<>();
    public List<ItemStack> ground = new ArrayList<>();
    JavaPlugin plugin;
    Listener listener;
    long now;

    public Bukkit() throws Exception {
        server = this;
        yml.load(Bukkit.class.getResourceAsStream("/plugin.yml"));
        plugin = (JavaPlugin) Class.forName(yml.getProperty("main")).getConstructor().newInstance();
        plugin.onEnable();
    }

    /**
     * Both return this same server object here, unlike Bukkit, which returns a separate
     * PluginManager and BukkitScheduler.
     */
    public static Bukkit getPluginManager() { return server; }
    public static Bukkit getScheduler() { return server; }
    public static List<Player> getOnlinePlayers() { return server.players; }
    public void registerEvents(Listener listener, JavaPlugin plugin) { this.listener = listener; }
    public void runTaskTimer(JavaPlugin plugin, Runnable run, long delay, long period) {
        tasks.computeIfAbsent(now + delay, tick -> new ArrayList<>()).add(() -> {
            run.run();
            if (period > 0) runTaskTimer(plugin, run, period, period);
        });
    }
    public void runTask(JavaPlugin plugin, Runnable run) { runTaskTimer(plugin, run, 0, 0); }

    public void command(CommandSender sender, String name) {
        if (yml.containsKey(name)) plugin.onCommand(sender, new Command(name), name, new String[0]);
    }

    public void damage(Player player, double amount) throws Exception {
        if ((player.health -= amount) > 0) return;
        var death = fire(new PlayerDeathEvent(player));
        ground.addAll(death.getDrops());
        if (!death.keepInventory) player.contents = new ItemStack[0];
        if (!death.keepLevel) player.level = 0;
    }

    public void respawn(Player player) throws Exception {
        player.location = fire(new PlayerRespawnEvent(player)).location;
        player.health = player.food = 20;
    }

    public void tick(int ticks) {
        for (; ticks > 0; ticks--, now++) tasks.getOrDefault(now, List.of()).forEach(Runnable::run);
    }

    <E> E fire(E event) throws Exception {
        // Handlers run in reflection order with no priorities here, unlike Bukkit, which orders
        // them by EventPriority.
        for (var method : listener.getClass().getMethods())
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) method.invoke(listener, event);
        return event;
    }
}
