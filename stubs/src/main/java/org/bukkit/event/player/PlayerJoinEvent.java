package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/**
 * Stand-in for the Bukkit API's event fired when a player joins the server.
 */
public class PlayerJoinEvent extends Event {

  private final Player player;

  public PlayerJoinEvent(final Player player) {
    this.player = player;
  }

  public Player getPlayer() {
    return player;
  }
}
