package org.bukkit.entity;

import java.io.PrintStream;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.inventory.PlayerInventory;

/**
 * Stand-in for the Bukkit API's online player. What the player would see or hear is printed on
 * the server's console as [NAME] text.
 */
public class Player {

  private final String name;
  private final UUID uniqueId;
  private final PrintStream out;
  private final PlayerInventory inventory = new PlayerInventory();
  private boolean op;

  public Player(final String name, final UUID uniqueId, final PrintStream out) {
    this.name = name;
    this.uniqueId = uniqueId;
    this.out = out;
  }

  public UUID getUniqueId() {
    return uniqueId;
  }

  public PlayerInventory getInventory() {
    return inventory;
  }

  public Location getLocation() {
    return new Location();
  }

  public void setOp(final boolean op) {
    this.op = op;
  }

  /**
   * Ops hold every permission, everyone else none.
   */
  public boolean hasPermission(final String permission) {
    return op;
  }

  public void sendMessage(final String message) {
    out.println("[" + name + "] " + message);
  }

  public void playSound(final Location location, final Sound sound, final float volume, final float pitch) {
    out.println("[" + name + "] sound " + sound + " pitch " + pitch);
  }
}
