/*
 * Checks ToolEvaluator's scores against one stone block with no server; assertEquals compares the
 * doubles exactly, so each score must come out to the exact value.
 */
package com.mibeto.autotool;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

/**
 * The rating rules, with the default tool and block tables.
 */
class ToolEvaluatorTest {

  private final ToolEvaluator evaluator = new ToolEvaluator();
  private final Block stone = new Block(Material.STONE);

  private double eval(final Material tool, final int efficiency) {
    final ItemStack item = new ItemStack(tool);
    // Level 0 is stored too, and the expected scores below show it adds nothing.
    item.addUnsafeEnchantment(Enchantment.DIG_SPEED, efficiency);
    return evaluator.eval(item, stone);
  }

  @Test
  void aMatchingToolBeatsABareHand() {
    assertEquals(1.0, evaluator.eval(null, stone));
    assertEquals(3.0, eval(Material.WOODEN_PICKAXE, 0));
    assertEquals(9.0, eval(Material.DIAMOND_PICKAXE, 0));
    assertEquals(10.0, eval(Material.NETHERITE_PICKAXE, 0), "netherite beats diamond");
  }

  @Test
  void aWrongToolScoresBelowABareHand() {
    // A diamond shovel on stone scores 0.9, just under the bare hand's 1.0.
    assertEquals(0.9, eval(Material.DIAMOND_SHOVEL, 0));
  }

  @Test
  void efficiencyAddsItsLevelSquaredPlusOne() {
    // The diamond pickaxe's 9 plus 5 × 5 + 1 = 26 for Efficiency V gives 35.
    assertEquals(8 + 1 + 26, eval(Material.DIAMOND_PICKAXE, 5));
    assertEquals(1 + 5, eval(Material.DIAMOND_HOE, 2), "a hoe is no tool type, so rates as a hand");
  }
}
