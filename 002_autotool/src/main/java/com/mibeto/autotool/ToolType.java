/*
 * Classifies an item material into a tool category. `of` looks the material up in a fixed table
 * covering wooden through diamond axes, shovels, pickaxes and swords, plus shears. Any other
 * material, including air, gives NONE.
 */
package com.mibeto.autotool;

import com.google.common.collect.ImmutableMap;

import org.bukkit.Material;

public enum ToolType {

  SHOVEL, AXE, PICKAXE, SWORD, SHEARS, NONE;

  /**
   * Built once when the class loads and immutable, so lookups need no locking.
   */
  private static final ImmutableMap<Material, ToolType> TOOL_MATERIALS = ImmutableMap.<Material, ToolType>builder()
      .put(Material.DIAMOND_AXE, AXE).put(Material.IRON_AXE, AXE).put(Material.GOLDEN_AXE, AXE)
      .put(Material.STONE_AXE, AXE).put(Material.WOODEN_AXE, AXE).put(Material.DIAMOND_SHOVEL, SHOVEL)
      .put(Material.IRON_SHOVEL, SHOVEL).put(Material.GOLDEN_SHOVEL, SHOVEL).put(Material.STONE_SHOVEL, SHOVEL)
      .put(Material.WOODEN_SHOVEL, SHOVEL).put(Material.DIAMOND_PICKAXE, PICKAXE).put(Material.IRON_PICKAXE, PICKAXE)
      .put(Material.GOLDEN_PICKAXE, PICKAXE).put(Material.STONE_PICKAXE, PICKAXE).put(Material.WOODEN_PICKAXE, PICKAXE)
      .put(Material.DIAMOND_SWORD, SWORD).put(Material.IRON_SWORD, SWORD).put(Material.GOLDEN_SWORD, SWORD)
      .put(Material.STONE_SWORD, SWORD).put(Material.WOODEN_SWORD, SWORD).put(Material.SHEARS, SHEARS).build();

  public static ToolType of(final Material material) {
    return TOOL_MATERIALS.getOrDefault(material, NONE);
  }
}
