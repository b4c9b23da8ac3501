package org.bukkit.block;

import org.bukkit.Material;

/**
 * Stand-in for the Bukkit API's block in a world: here only its material.
 */
public class Block {

  private final Material type;

  public Block(final Material type) {
    this.type = type;
  }

  public Material getType() {
    return type;
  }
}
