package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.Damageable;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Stand-in for the Bukkit API's stack of items: a material, enchantment levels and wear.
 */
public class ItemStack {

  private final Material type;
  private final Map<Enchantment, Integer> enchantments = new HashMap<>();
  private Meta meta;

  public ItemStack(final Material type) {
    this.type = type;
  }

  public Material getType() {
    return type;
  }

  /**
   * 0 when the item does not carry the enchantment.
   */
  public int getEnchantmentLevel(final Enchantment enchantment) {
    return enchantments.getOrDefault(enchantment, 0);
  }

  public void addUnsafeEnchantment(final Enchantment enchantment, final int level) {
    enchantments.put(enchantment, level);
  }

  /**
   * False until setItemMeta gives the stack data of its own, as for a fresh item in the game.
   */
  public boolean hasItemMeta() {
    return meta != null;
  }

  /**
   * A copy: changes reach the stack only through setItemMeta.
   */
  public ItemMeta getItemMeta() {
    final Meta copy = new Meta();
    copy.setDamage(meta == null ? 0 : meta.getDamage());
    return copy;
  }

  public void setItemMeta(final ItemMeta itemMeta) {
    this.meta = new Meta();
    meta.setDamage(((Damageable) itemMeta).getDamage());
  }

  private static final class Meta implements Damageable {

    private int damage;

    @Override
    public int getDamage() {
      return damage;
    }

    @Override
    public void setDamage(final int damage) {
      this.damage = damage;
    }
  }
}
