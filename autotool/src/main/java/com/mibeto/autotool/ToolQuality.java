/*
 * Ranks a tool material's tier. `of` maps wooden through netherite axes, pickaxes, shovels and
 * hoes to a tier and every other material to NONE. getMultiplier gives the number ToolEvaluator
 * adds to the score of a tool that suits the block. By multiplier the order is GOLD 12, NETHERITE
 * 9, DIAMOND 8, IRON 6, STONE 4, WOOD 2, NONE 1, so gold outranks every other tier.
 */
package com.mibeto.autotool;

import com.google.common.collect.ImmutableMap;

import org.bukkit.Material;

public enum ToolQuality {

  NETHERITE(9),
  DIAMOND(8),
  IRON(6),
  GOLD(12),
  STONE(4),
  WOOD(2),
  /**
   * NONE still adds 1, so an unlisted material scored as suitable gets at least 1 + 1 = 2.
   */
  NONE(1);

  private final int multiplier;

  private static final ImmutableMap<Material, ToolQuality> QUALITY_MATERIALS = ImmutableMap.<Material, ToolQuality>builder()
      .put(Material.DIAMOND_AXE, DIAMOND).put(Material.DIAMOND_PICKAXE, DIAMOND).put(Material.DIAMOND_SHOVEL, DIAMOND)
      .put(Material.DIAMOND_HOE, DIAMOND).put(Material.IRON_AXE, IRON).put(Material.IRON_PICKAXE, IRON)
      .put(Material.IRON_SHOVEL, IRON).put(Material.IRON_HOE, IRON).put(Material.GOLDEN_AXE, GOLD)
      .put(Material.GOLDEN_PICKAXE, GOLD).put(Material.GOLDEN_SHOVEL, GOLD).put(Material.GOLDEN_HOE, GOLD)
      .put(Material.STONE_AXE, STONE).put(Material.STONE_PICKAXE, STONE).put(Material.STONE_SHOVEL, STONE)
      .put(Material.STONE_HOE, STONE).put(Material.WOODEN_AXE, WOOD).put(Material.WOODEN_PICKAXE, WOOD)
      .put(Material.WOODEN_SHOVEL, WOOD).put(Material.WOODEN_HOE, WOOD)
      .put(Material.NETHERITE_AXE, NETHERITE).put(Material.NETHERITE_PICKAXE, NETHERITE)
      .put(Material.NETHERITE_SHOVEL, NETHERITE).put(Material.NETHERITE_HOE, NETHERITE)
      .build();

  public static ToolQuality of(final Material material) {
    return QUALITY_MATERIALS.getOrDefault(material, NONE);
  }

  public int getMultiplier() {
    return multiplier;
  }

  ToolQuality(final int multiplier) {
    this.multiplier = multiplier;
  }
}
