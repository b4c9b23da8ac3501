package org.bukkit.inventory.meta;

/**
 * Stand-in for the Bukkit API's extra data of an item stack.
 */
public interface ItemMeta {
}
