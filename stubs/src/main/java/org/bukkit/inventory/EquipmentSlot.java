package org.bukkit.inventory;

/**
 * Stand-in for the Bukkit API's equipment slots: the two hands an interaction can come from.
 */
public enum EquipmentSlot {
  HAND, OFF_HAND
}
