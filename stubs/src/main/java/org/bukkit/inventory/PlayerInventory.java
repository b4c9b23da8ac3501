package org.bukkit.inventory;

/**
 * Stand-in for the Bukkit API's player inventory with the game's 41 slots: 0-8 the hotbar, 9-35
 * storage, 36-39 armour, 40 the off hand. An empty slot holds null.
 */
public class PlayerInventory {

  private final ItemStack[] items = new ItemStack[41];
  private int heldItemSlot;

  public int getSize() {
    return items.length;
  }

  public ItemStack getItem(final int index) {
    return items[index];
  }

  public void setItem(final int index, final ItemStack item) {
    items[index] = item;
  }

  /**
   * The selected hotbar slot, 0-8.
   */
  public int getHeldItemSlot() {
    return heldItemSlot;
  }

  public void setHeldItemSlot(final int slot) {
    if (slot < 0 || slot > 8) {
      throw new IllegalArgumentException("Slot is not between 0 and 8 inclusive: " + slot);
    }
    this.heldItemSlot = slot;
  }

  public ItemStack getItemInMainHand() {
    return items[heldItemSlot];
  }
}
