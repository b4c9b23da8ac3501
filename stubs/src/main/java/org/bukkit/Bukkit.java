package org.bukkit;

import org.bukkit.plugin.PluginManager;

/**
 * Stand-in for the Bukkit API's static entry point to the running server.
 */
public final class Bukkit {

  private static PluginManager pluginManager;

  private Bukkit() {
  }

  public static PluginManager getPluginManager() {
    return pluginManager;
  }

  /**
   * Called by the server when it starts.
   */
  public static void setPluginManager(final PluginManager manager) {
    pluginManager = manager;
  }
}
