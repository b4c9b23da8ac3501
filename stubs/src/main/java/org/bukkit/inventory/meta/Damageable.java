package org.bukkit.inventory.meta;

/**
 * Stand-in for the Bukkit API's item data that counts the wear of an item.
 */
public interface Damageable extends ItemMeta {

  int getDamage();

  void setDamage(int damage);
}
