// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.util.logging.Logger;
import org.bukkit.command.*;

public class JavaPlugin {
    public void onEnable() {}
    public void onDisable() {}
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }
    /**
     * A plain class-named Logger here, not Bukkit's plugin-prefixed PluginLogger.
     */
    public Logger getLogger() { return Logger.getLogger(getClass().getName()); }
}
