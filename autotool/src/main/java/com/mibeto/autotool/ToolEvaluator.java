/*
 * Scores an item against a block so the manager can pick the highest. A tool whose category is not
 * the block's most appropriate one scores 0.9, below an unenchanted empty hand at 1.0.
 */
package com.mibeto.autotool;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;

public class ToolEvaluator {

  /**
   * Rates how well the given tool suits breaking the given block; higher is better.
   */
  protected double eval(final ItemStack tool, final Block block) {
    final Material toolMat = tool == null ? Material.AIR : tool.getType();
    final Material blockMat = block.getType();

    final ToolType toolType = ToolType.of(toolMat);
    final ToolQuality toolQuality = ToolQuality.of(toolMat);
    final int eff = tool == null ? 0 : tool.getEnchantmentLevel(Enchantment.DIG_SPEED);
    // Efficiency adds eff² + 1 on top of 1.0. For example, level 3 gives 1 + 10 = 11, so a
    // matching diamond tool totals 8 + 11 = 19; level 0 adds nothing.
    final int effSquared = (eff * eff) + 1;

    if (ToolUtil.getMostAppropriateTool(blockMat) != toolType) {
      if (toolType != ToolType.NONE) {
        return 0.9D;
      }
      return eff == 0 ? 1.0D : 1.0D + effSquared;
    }

    return toolQuality.getMultiplier() + (eff == 0 ? 1.0D : 1.0D + effSquared);
  }
}
