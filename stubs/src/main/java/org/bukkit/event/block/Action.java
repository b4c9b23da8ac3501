package org.bukkit.event.block;

/**
 * Stand-in for the Bukkit API's kinds of interaction; the console server fires the block clicks.
 */
public enum Action {
  LEFT_CLICK_BLOCK, RIGHT_CLICK_BLOCK
}
