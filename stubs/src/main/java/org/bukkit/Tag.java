/*
 * Fixed block families as plain sets; unlike Bukkit's Tag interface, there is no isTagged or key,
 * only getValues.
 */
package org.bukkit;

import static org.bukkit.Material.*;

import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

/**
 * Stand-in for the Bukkit API's block tags: named families of materials. Each holds real 1.16
 * members, not always all of them.
 */
public final class Tag {

  public static final Tag LOGS = new Tag(OAK_LOG, SPRUCE_LOG, BIRCH_LOG, JUNGLE_LOG, ACACIA_LOG,
      DARK_OAK_LOG, CRIMSON_STEM, WARPED_STEM);
  public static final Tag ANVIL = new Tag(Material.ANVIL, CHIPPED_ANVIL, DAMAGED_ANVIL);
  public static final Tag BEDS = new Tag(WHITE_BED, ORANGE_BED, MAGENTA_BED, LIGHT_BLUE_BED,
      YELLOW_BED, LIME_BED, PINK_BED, GRAY_BED, LIGHT_GRAY_BED, CYAN_BED, PURPLE_BED, BLUE_BED,
      BROWN_BED, GREEN_BED, RED_BED, BLACK_BED);
  public static final Tag BEEHIVES = new Tag(BEE_NEST, BEEHIVE);
  public static final Tag DOORS = new Tag(OAK_DOOR, SPRUCE_DOOR, BIRCH_DOOR, JUNGLE_DOOR,
      ACACIA_DOOR, DARK_OAK_DOOR, CRIMSON_DOOR, WARPED_DOOR, IRON_DOOR);
  public static final Tag TRAPDOORS = new Tag(OAK_TRAPDOOR, SPRUCE_TRAPDOOR, BIRCH_TRAPDOOR,
      JUNGLE_TRAPDOOR, ACACIA_TRAPDOOR, DARK_OAK_TRAPDOOR, CRIMSON_TRAPDOOR, WARPED_TRAPDOOR,
      IRON_TRAPDOOR);
  public static final Tag PLANKS = new Tag(OAK_PLANKS, SPRUCE_PLANKS, BIRCH_PLANKS, JUNGLE_PLANKS,
      ACACIA_PLANKS, DARK_OAK_PLANKS, CRIMSON_PLANKS, WARPED_PLANKS);
  public static final Tag RAILS = new Tag(RAIL, POWERED_RAIL, DETECTOR_RAIL, ACTIVATOR_RAIL);
  public static final Tag ICE = new Tag(Material.ICE, PACKED_ICE, BLUE_ICE, FROSTED_ICE);
  public static final Tag SIGNS = new Tag(OAK_SIGN, SPRUCE_SIGN, BIRCH_SIGN, JUNGLE_SIGN,
      ACACIA_SIGN, DARK_OAK_SIGN, CRIMSON_SIGN, WARPED_SIGN, OAK_WALL_SIGN, SPRUCE_WALL_SIGN,
      BIRCH_WALL_SIGN, JUNGLE_WALL_SIGN, ACACIA_WALL_SIGN, DARK_OAK_WALL_SIGN, CRIMSON_WALL_SIGN,
      WARPED_WALL_SIGN);
  /**
   * Holds only some walls; Bukkit's WALLS tag also has andesite, granite and other stone walls.
   */
  public static final Tag WALLS = new Tag(COBBLESTONE_WALL, MOSSY_COBBLESTONE_WALL, BRICK_WALL,
      STONE_BRICK_WALL, NETHER_BRICK_WALL, SANDSTONE_WALL, BLACKSTONE_WALL);
  public static final Tag WOOL = new Tag(WHITE_WOOL, ORANGE_WOOL, MAGENTA_WOOL, LIGHT_BLUE_WOOL,
      YELLOW_WOOL, LIME_WOOL, PINK_WOOL, GRAY_WOOL, LIGHT_GRAY_WOOL, CYAN_WOOL, PURPLE_WOOL,
      BLUE_WOOL, BROWN_WOOL, GREEN_WOOL, RED_WOOL, BLACK_WOOL);

  private final Set<Material> values;

  private Tag(final Material... values) {
    this.values = Collections.unmodifiableSet(EnumSet.copyOf(Arrays.asList(values)));
  }

  public Set<Material> getValues() {
    return values;
  }
}
