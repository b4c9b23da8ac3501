/*
 * Decides which tool category best suits breaking a given block material, and reports how much
 * durability an item has left. A static initializer builds a default block-to-category table from
 * explicit entries plus whole Bukkit tag groups. init then either writes that table to states.yml
 * in the plugin data folder when the file is missing, or rebuilds the table from the file and
 * discards the defaults. getMostAppropriateTool reads whichever table is current, so its answers
 * reflect the file only after init has run. Categories come from ToolType, which handles tool
 * items in the same way.
 */
package com.mibeto.autotool;

import static com.mibeto.autotool.ToolType.AXE;
import static com.mibeto.autotool.ToolType.NONE;
import static com.mibeto.autotool.ToolType.PICKAXE;
import static com.mibeto.autotool.ToolType.SHEARS;
import static com.mibeto.autotool.ToolType.SHOVEL;
import static com.mibeto.autotool.ToolType.SWORD;

import com.google.common.collect.ImmutableMap;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.bukkit.Material;
import org.bukkit.Tag;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.Damageable;
import org.bukkit.inventory.meta.ItemMeta;
import org.jetbrains.annotations.Nullable;

public class ToolUtil {

  /**
   * Maps block materials to categories. The static block sets it once, and init may replace it, so
   * it is never null once the class has loaded.
   */
  private static ImmutableMap<Material, ToolType> TOOL_MATERIAL_MAPPING;

  static {
    // Guava's ImmutableMap.Builder rejects duplicate keys when build is called, so each material
    // may be put only once across these entries and the tag loops below; a repeat makes class
    // initialization fail.
    ImmutableMap.Builder<Material, ToolType> builder = ImmutableMap.<Material, ToolType>builder()
      .put(Material.COCOA, AXE)
      .put(Material.JACK_O_LANTERN, AXE)
      .put(Material.PUMPKIN, AXE)
      .put(Material.MELON, AXE)
      .put(Material.BOOKSHELF, AXE)
      .put(Material.CHEST, AXE)
      .put(Material.CRAFTING_TABLE, AXE)
      .put(Material.DAYLIGHT_DETECTOR, AXE)
      .put(Material.ACACIA_FENCE, AXE)
      .put(Material.ACACIA_FENCE_GATE, AXE)
      .put(Material.BIRCH_FENCE, AXE)
      .put(Material.BIRCH_FENCE_GATE, AXE)
      .put(Material.DARK_OAK_FENCE, AXE)
      .put(Material.DARK_OAK_FENCE_GATE, AXE)
      .put(Material.JUNGLE_FENCE, AXE)
      .put(Material.JUNGLE_FENCE_GATE, AXE)
      .put(Material.OAK_FENCE, AXE)
      .put(Material.OAK_FENCE_GATE, AXE)
      .put(Material.SPRUCE_FENCE, AXE)
      .put(Material.SPRUCE_FENCE_GATE, AXE)
      .put(Material.MUSHROOM_STEM, AXE)
      .put(Material.BROWN_MUSHROOM_BLOCK, AXE)
      .put(Material.RED_MUSHROOM_BLOCK, AXE)
      .put(Material.JUKEBOX, AXE)
      .put(Material.LADDER, AXE)
      .put(Material.NOTE_BLOCK, AXE)
      .put(Material.TRAPPED_CHEST, AXE)
      .put(Material.ACACIA_BUTTON, AXE)
      .put(Material.BIRCH_BUTTON, AXE)
      .put(Material.DARK_OAK_BUTTON, AXE)
      .put(Material.JUNGLE_BUTTON, AXE)
      .put(Material.OAK_BUTTON, AXE)
      .put(Material.SPRUCE_BUTTON, AXE)
      .put(Material.ACACIA_PRESSURE_PLATE, AXE)
      .put(Material.BIRCH_PRESSURE_PLATE, AXE)
      .put(Material.DARK_OAK_PRESSURE_PLATE, AXE)
      .put(Material.JUNGLE_PRESSURE_PLATE, AXE)
      .put(Material.OAK_PRESSURE_PLATE, AXE)
      .put(Material.SPRUCE_PRESSURE_PLATE, AXE)
      .put(Material.ACACIA_SLAB, AXE)
      .put(Material.BIRCH_SLAB, AXE)
      .put(Material.DARK_OAK_SLAB, AXE)
      .put(Material.JUNGLE_SLAB, AXE)
      .put(Material.OAK_SLAB, AXE)
      .put(Material.ACACIA_STAIRS, AXE)
      .put(Material.BIRCH_STAIRS, AXE)
      .put(Material.DARK_OAK_STAIRS, AXE)
      .put(Material.JUNGLE_STAIRS, AXE)
      .put(Material.OAK_STAIRS, AXE)
      .put(Material.SPRUCE_STAIRS, AXE)

      .put(Material.REDSTONE_BLOCK, PICKAXE)
      .put(Material.BREWING_STAND, PICKAXE)
      .put(Material.CAULDRON, PICKAXE)
      .put(Material.IRON_BARS, PICKAXE)
      .put(Material.IRON_DOOR, PICKAXE)
      .put(Material.IRON_TRAPDOOR, PICKAXE)
      .put(Material.HOPPER, PICKAXE)
      .put(Material.HEAVY_WEIGHTED_PRESSURE_PLATE, PICKAXE)
      .put(Material.LIGHT_WEIGHTED_PRESSURE_PLATE, PICKAXE)
      .put(Material.IRON_BLOCK, PICKAXE)
      .put(Material.LAPIS_BLOCK, PICKAXE)
      .put(Material.DIAMOND_BLOCK, PICKAXE)
      .put(Material.EMERALD_BLOCK, PICKAXE)
      .put(Material.GOLD_BLOCK, PICKAXE)
      .put(Material.SHULKER_BOX, PICKAXE)
      .put(Material.ANDESITE, PICKAXE)
      .put(Material.COAL_BLOCK, PICKAXE)
      .put(Material.QUARTZ_BLOCK, PICKAXE)
      .put(Material.BRICKS, PICKAXE)
      .put(Material.COAL_ORE, PICKAXE)
      .put(Material.STONE_BRICKS, PICKAXE)
      .put(Material.CHISELED_STONE_BRICKS, PICKAXE)
      .put(Material.CRACKED_STONE_BRICKS, PICKAXE)
      .put(Material.MOSSY_STONE_BRICKS, PICKAXE)
      .put(Material.COBBLESTONE, PICKAXE)
      .put(Material.BLACK_CONCRETE, PICKAXE)
      .put(Material.BLUE_CONCRETE, PICKAXE)
      .put(Material.BROWN_CONCRETE, PICKAXE)
      .put(Material.CYAN_CONCRETE, PICKAXE)
      .put(Material.GRAY_CONCRETE, PICKAXE)
      .put(Material.GREEN_CONCRETE, PICKAXE)
      .put(Material.LIGHT_BLUE_CONCRETE, PICKAXE)
      .put(Material.LIGHT_GRAY_CONCRETE, PICKAXE)
      .put(Material.LIME_CONCRETE, PICKAXE)
      .put(Material.MAGENTA_CONCRETE, PICKAXE)
      .put(Material.ORANGE_CONCRETE, PICKAXE)
      .put(Material.PINK_CONCRETE, PICKAXE)
      .put(Material.PURPLE_CONCRETE, PICKAXE)
      .put(Material.RED_CONCRETE, PICKAXE)
      .put(Material.WHITE_CONCRETE, PICKAXE)
      .put(Material.YELLOW_CONCRETE, PICKAXE)
      .put(Material.DARK_PRISMARINE, PICKAXE)
      .put(Material.DARK_PRISMARINE_SLAB, PICKAXE)
      .put(Material.DARK_PRISMARINE_STAIRS, PICKAXE)
      .put(Material.DIORITE, PICKAXE)
      .put(Material.DISPENSER, PICKAXE)
      .put(Material.DROPPER, PICKAXE)
      .put(Material.ENCHANTING_TABLE, PICKAXE)
      .put(Material.COBBLESTONE_SLAB, PICKAXE)
      .put(Material.COBBLESTONE_STAIRS, PICKAXE)
      .put(Material.STONE_SLAB, PICKAXE)
      .put(Material.END_STONE, PICKAXE)
      .put(Material.ENDER_CHEST, PICKAXE)
      .put(Material.FURNACE, PICKAXE)
      .put(Material.GRANITE, PICKAXE)
      .put(Material.MOSSY_COBBLESTONE, PICKAXE)
      .put(Material.NETHER_BRICKS, PICKAXE)
      .put(Material.NETHER_BRICK_SLAB, PICKAXE)
      .put(Material.NETHER_BRICK_STAIRS, PICKAXE)
      .put(Material.NETHERRACK, PICKAXE)
      .put(Material.NETHER_QUARTZ_ORE, PICKAXE)
      .put(Material.POLISHED_ANDESITE, PICKAXE)
      .put(Material.POLISHED_DIORITE, PICKAXE)
      .put(Material.POLISHED_GRANITE, PICKAXE)
      .put(Material.RED_SANDSTONE, PICKAXE)
      .put(Material.RED_SANDSTONE_SLAB, PICKAXE)
      .put(Material.RED_SANDSTONE_STAIRS, PICKAXE)
      .put(Material.SANDSTONE, PICKAXE)
      .put(Material.SANDSTONE_SLAB, PICKAXE)
      .put(Material.SANDSTONE_STAIRS, PICKAXE)
      .put(Material.CHISELED_RED_SANDSTONE, PICKAXE)
      .put(Material.CHISELED_SANDSTONE, PICKAXE)
      .put(Material.CUT_RED_SANDSTONE, PICKAXE)
      .put(Material.CUT_SANDSTONE, PICKAXE)
      .put(Material.SMOOTH_QUARTZ, PICKAXE)
      .put(Material.SMOOTH_RED_SANDSTONE, PICKAXE)
      .put(Material.SMOOTH_SANDSTONE, PICKAXE)
      .put(Material.SMOOTH_STONE, PICKAXE)
      .put(Material.SPAWNER, PICKAXE)
      .put(Material.STONE, PICKAXE)
      .put(Material.BRICK_SLAB, PICKAXE)
      .put(Material.STONE_BRICK_SLAB, PICKAXE)
      .put(Material.BRICK_STAIRS, PICKAXE)
      .put(Material.STONE_BRICK_STAIRS, PICKAXE)
      .put(Material.STONE_BUTTON, PICKAXE)
      .put(Material.TERRACOTTA, PICKAXE)
      .put(Material.STONE_PRESSURE_PLATE, PICKAXE)

      .put(Material.IRON_ORE, PICKAXE)
      .put(Material.LAPIS_ORE, PICKAXE)
      .put(Material.DIAMOND_ORE, PICKAXE)
      .put(Material.EMERALD_ORE, PICKAXE)
      .put(Material.GOLD_ORE, PICKAXE)
      .put(Material.REDSTONE_ORE, PICKAXE)
      .put(Material.OBSIDIAN, PICKAXE)

      .put(Material.ACACIA_LEAVES, SHEARS)
      .put(Material.BIRCH_LEAVES, SHEARS)
      .put(Material.DARK_OAK_LEAVES, SHEARS)
      .put(Material.JUNGLE_LEAVES, SHEARS)
      .put(Material.OAK_LEAVES, SHEARS)
      .put(Material.SPRUCE_LEAVES, SHEARS)

      .put(Material.COBWEB, SWORD)
      .put(Material.CLAY, SHOVEL)
      .put(Material.DIRT, SHOVEL)
      .put(Material.COARSE_DIRT, SHOVEL)
      .put(Material.FARMLAND, SHOVEL)
      .put(Material.GRASS_BLOCK, SHOVEL)
      .put(Material.GRASS_PATH, SHOVEL)
      .put(Material.GRAVEL, SHOVEL)
      .put(Material.MYCELIUM, SHOVEL)
      .put(Material.PODZOL, SHOVEL)
      .put(Material.RED_SAND, SHOVEL)
      .put(Material.SAND, SHOVEL)
      .put(Material.SOUL_SAND, SHOVEL)
      .put(Material.SNOW, SHOVEL)
      .put(Material.SNOW_BLOCK, SHOVEL)
      .put(Material.VINE, SWORD)

      .put(Material.BLACK_CONCRETE_POWDER, SHOVEL)
      .put(Material.BLUE_CONCRETE_POWDER, SHOVEL)
      .put(Material.BROWN_CONCRETE_POWDER, SHOVEL)
      .put(Material.CYAN_CONCRETE_POWDER, SHOVEL)
      .put(Material.GRAY_CONCRETE_POWDER, SHOVEL)
      .put(Material.GREEN_CONCRETE_POWDER, SHOVEL)
      .put(Material.LIGHT_BLUE_CONCRETE_POWDER, SHOVEL)
      .put(Material.LIGHT_GRAY_CONCRETE_POWDER, SHOVEL)
      .put(Material.LIME_CONCRETE_POWDER, SHOVEL)
      .put(Material.MAGENTA_CONCRETE_POWDER, SHOVEL)
      .put(Material.ORANGE_CONCRETE_POWDER, SHOVEL)
      .put(Material.PINK_CONCRETE_POWDER, SHOVEL)
      .put(Material.PURPLE_CONCRETE_POWDER, SHOVEL)
      .put(Material.RED_CONCRETE_POWDER, SHOVEL)
      .put(Material.WHITE_CONCRETE_POWDER, SHOVEL)


      .put(Material.ANCIENT_DEBRIS, PICKAXE)
      .put(Material.BASALT, PICKAXE)
      .put(Material.BLACKSTONE, PICKAXE)
      .put(Material.BLACKSTONE_SLAB, PICKAXE)
      .put(Material.BLACKSTONE_STAIRS, PICKAXE)
      .put(Material.NETHERITE_BLOCK, PICKAXE)
      .put(Material.CHAIN, PICKAXE)
      .put(Material.NETHER_BRICK_FENCE, PICKAXE)
      .put(Material.RED_NETHER_BRICK_STAIRS, PICKAXE)
      .put(Material.RED_NETHER_BRICK_SLAB, PICKAXE)
      .put(Material.RED_NETHER_BRICKS, PICKAXE)

      .put(Material.CRYING_OBSIDIAN, PICKAXE)
      .put(Material.GILDED_BLACKSTONE, PICKAXE)
      .put(Material.LODESTONE, PICKAXE)
      .put(Material.QUARTZ_BRICKS, PICKAXE)
      .put(Material.RESPAWN_ANCHOR, PICKAXE)

      .put(Material.CAMPFIRE, AXE)
      .put(Material.SOUL_CAMPFIRE, AXE)

      .put(Material.LANTERN, PICKAXE)
      .put(Material.SOUL_LANTERN, PICKAXE)
      .put(Material.SOUL_SOIL, SHOVEL)
      .put(Material.YELLOW_CONCRETE_POWDER, SHOVEL);

    // Tag contents are resolved at class load from the running server, so whole families of blocks
    // join the table without being listed one by one.
    for(Material material : Tag.LOGS.getValues()){
      builder.put(material, AXE);
    }
    for(Material material : Tag.ANVIL.getValues()){
      builder.put(material, PICKAXE);
    }
    for(Material material : Tag.BEDS.getValues()){
      builder.put(material, AXE);
    }
    for(Material material : Tag.BEEHIVES.getValues()){
      builder.put(material, AXE);
    }
    // iron doors and trapdoors are already mapped to the pickaxe above
    for(Material material : Tag.DOORS.getValues()){
      // Skipping names that contain IRON keeps IRON_DOOR and IRON_TRAPDOOR, already put as
      // PICKAXE, from being put a second time, which would make build throw; every other door in
      // the tag becomes AXE.
      if(!material.toString().contains("IRON")){
        builder.put(material, AXE);
      }
    }
    for(Material material : Tag.TRAPDOORS.getValues()){
      if(!material.toString().contains("IRON")){
        builder.put(material, AXE);
      }
    }
    for(Material material : Tag.PLANKS.getValues()){
      builder.put(material, AXE);
    }
    for(Material material : Tag.RAILS.getValues()){
      builder.put(material, PICKAXE);
    }
    for(Material material : Tag.ICE.getValues()){
      builder.put(material, PICKAXE);
    }
    for(Material material : Tag.SIGNS.getValues()){
      builder.put(material, AXE);
    }
    for(Material material : Tag.WALLS.getValues()){
      builder.put(material, PICKAXE);
    }
    for(Material material : Tag.WOOL.getValues()){
      builder.put(material, SHEARS);
    }
    // The defaults are frozen here, and init later swaps the reference rather than changing this
    // map.
    TOOL_MATERIAL_MAPPING = builder.build();
  }

  /**
   * Calling this static method loads the class first, so the static block has always filled
   * TOOL_MATERIAL_MAPPING before the missing-file branch writes it out.
   */
  public static void init(AutoTool plugin){
    File dataFile = new File(plugin.getDataFolder(), "states.yml");

    if(!dataFile.exists()){
      try {
        // A failure here is only printed; the method carries on and still tries to write the
        // defaults.
        dataFile.createNewFile();
      } catch (IOException e) {
        e.printStackTrace();
      }
      // Loading the freshly created, empty file gives a blank configuration to fill.
      FileConfiguration configuration = YamlConfiguration.loadConfiguration(dataFile);

      // Groups the table by category, with an empty set seeded for every ToolType so that
      // categories without blocks, such as NONE, are still written as empty lists.
      Map<ToolType, Set<Material>> toolTypeSetMap = new HashMap<>();
      for(ToolType toolType: ToolType.values()){
        toolTypeSetMap.put(toolType, new HashSet<>());
      }
      for(Map.Entry<Material, ToolType> entry : TOOL_MATERIAL_MAPPING.entrySet()){
        toolTypeSetMap.get(entry.getValue()).add(entry.getKey());
      }

      for(Map.Entry<ToolType, Set<Material>> entry : toolTypeSetMap.entrySet()){
        // Keys come from a HashMap, so their order in states.yml is not fixed, but each list is
        // sorted by material name, for example SWORD: [COBWEB, VINE].
        configuration.set(entry.getKey().toString(), entry.getValue().stream().map(Enum::toString).sorted().collect(Collectors.toList()));
      }

      try {
        configuration.save(dataFile);
      } catch (IOException e) {
        e.printStackTrace();
      }
    } else {
      ImmutableMap.Builder<Material, ToolType> builder = ImmutableMap.builder();
      // The file wins entirely: only the materials it lists are mapped, so deleting a line removes
      // that block's category instead of restoring the default.
      FileConfiguration configuration = YamlConfiguration.loadConfiguration(dataFile);

      for(String key: configuration.getKeys(false)){
        List<String> values = configuration.getStringList(key);
        // An unknown or wrongly cased key makes valueOf throw IllegalArgumentException, which
        // exits init before the table is rebuilt, so the previous table stays in use.
        ToolType toolType = ToolType.valueOf(key);
        for(String mat: values){
          Material material;
          try {
            // Material.valueOf needs the exact constant name; anything else is logged and skipped
            // so one typo does not drop the rest of the list.
            material = Material.valueOf(mat);
          } catch (Exception e){
            plugin.getLogger().warning("This is not a valid Material: "+ mat);
            continue;
          }
          // A material listed under two keys, or twice under one, makes build below throw.
          builder.put(material, toolType);
        }
      }
      TOOL_MATERIAL_MAPPING = builder.build();
    }
  }

  /**
   * Any name containing TERRACOTTA, such as each coloured or glazed variant, returns PICKAXE
   * before the table is read, so those blocks need no entries and the file cannot remap them.
   * Anything else that is unmapped gives NONE.
   */
  static ToolType getMostAppropriateTool(final Material material){
    if(material.toString().contains("TERRACOTTA")){return PICKAXE;}
    return TOOL_MATERIAL_MAPPING.getOrDefault(material, NONE);
  }

  /**
   * Returns the uses left as maximum durability minus damage taken; for example, a type with
   * maximum 250 and damage 40 gives 210. The value -1 marks an item that is null, has no meta, or
   * whose meta is not Damageable, so callers must treat a negative result as no durability.
   */
  static int getDurabilityLeft(@Nullable final ItemStack item){
    // Because hasItemMeta is checked first, a tool that has no stored meta yet gives -1 rather
    // than its full durability.
    if(item == null || !item.hasItemMeta()){
      return -1;
    }
    ItemMeta meta = item.getItemMeta();
    if(!(meta instanceof Damageable)){
      return -1;
    }

    return item.getType().getMaxDurability() - ((Damageable) meta).getDamage();
  }

}
