/*
 * Runs the plugin named in plugin.yml on the Bukkit stub with one player who has health 15, level
 * and food 7, a diamond stack and position (1, 2, 3). It then checks what death and respawn keep
 * with the runner enabled or disabled, and that a console sender is refused.
 */
package me.leo.blissmM;

import static org.junit.Assert.*;

import java.util.*;
import org.bukkit.*;
import org.bukkit.entity.*;
import org.bukkit.inventory.*;
import org.junit.*;

public class BlissmMTest {
    ItemStack[] items = {new ItemStack("DIAMOND", 3)};
    Location place = new Location(1, 2, 3);
    Bukkit server = new Bukkit();
    Player alex = new Player();

    /**
     * JUnit builds a fresh instance for each test, so each test gets a new server stub and enables
     * the runner once.
     */
    public BlissmMTest() throws Exception {
        alex.contents = items;
        alex.location = place;
        alex.level = alex.food = 7;
        alex.health = 15;
        server.command(alex, "runnerenable");
    }

    /**
     * Twenty damage kills from any health up to 20, and the command is sent while the player is
     * dead, before respawning.
     */
    void dieAndRespawn(String command) throws Exception {
        server.damage(alex, 20);
        server.command(alex, command);
        server.respawn(alex);
        server.tick(1);
    }

    @Test
    public void runnerDiesAndRespawnsWithAllKept() throws Exception {
        server.tick(20);
        server.damage(alex, 20);
        server.tick(10); // samples -5 while dead
        server.respawn(alex);
        server.tick(1);
        assertEquals(List.of(List.of(), 7, place, 15.0, 7, items), List.of(server.ground, alex.level, alex.location, alex.health, alex.food, alex.contents));
        dieAndRespawn("runnerenable");
        assertEquals(1, alex.health, 0);
    }

    @Test
    public void consoleIsTurnedAwayAndDisabledRunnerDiesAsUsual() throws Exception {
        var said = new ArrayList<String>();
        // The method reference serves as a CommandSender because that interface has one method, so
        // replies land in said.
        server.command(said::add, "runnerdisable");
        assertEquals(List.of("Only players can use this command."), said);
        dieAndRespawn("runnerdisable");
        assertEquals(Bukkit.SPAWN, alex.location);
        dieAndRespawn("runnerenable");
        assertEquals(List.of(List.of(items), Bukkit.SPAWN), List.of(server.ground, alex.location));
    }
}
