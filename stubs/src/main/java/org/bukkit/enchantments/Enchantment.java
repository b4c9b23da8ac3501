package org.bukkit.enchantments;

/**
 * Stand-in for the Bukkit API's enchantments: Efficiency, the one the plugin reads.
 */
public final class Enchantment {

  public static final Enchantment DIG_SPEED = new Enchantment();

  private Enchantment() {
  }
}
