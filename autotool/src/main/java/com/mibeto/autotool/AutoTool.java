/*
 * Plugin entry point: enabling builds the manager, which registers its commands and listener, then
 * loads settings and player data; disabling saves player data.
 */
package com.mibeto.autotool;

import org.bukkit.plugin.java.JavaPlugin;

public class AutoTool extends JavaPlugin {

  private AutoToolManager autoToolManager;

  @Override
  public void onEnable() {
    this.autoToolManager = new AutoToolManager(this);
    autoToolManager.load(this);
    ToolType.init(this);
    ToolUtil.init(this);
  }

  @Override
  public void onDisable() {
    autoToolManager.save(this);
  }
}
