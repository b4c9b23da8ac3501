/*
 * Sorts held item materials into tool categories using a lookup table that starts with hard-coded
 * defaults. init syncs that table with tools.yml in the plugin data folder. If the file is
 * missing, it is created and filled from the defaults; if it exists, its contents replace the
 * table entirely. isTool and of read whichever table is current, so calls made before init, or on
 * a first run, see the defaults.
 */
package com.mibeto.autotool;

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
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public enum ToolType {

  SHOVEL,
  AXE,
  PICKAXE,
  SWORD,
  SHEARS,
  NONE;

  /**
   * init replaces this table rather than merging into it when tools.yml exists, so any default
   * left out of the file stops counting as a tool.
   */
  private static ImmutableMap<Material, ToolType> TOOL_MATERIALS = ImmutableMap.<Material, ToolType>builder()
      .put(Material.DIAMOND_AXE, AXE)
      .put(Material.IRON_AXE, AXE)
      .put(Material.GOLDEN_AXE, AXE)
      .put(Material.STONE_AXE, AXE)
      .put(Material.WOODEN_AXE, AXE)

      .put(Material.DIAMOND_SHOVEL, SHOVEL)
      .put(Material.IRON_SHOVEL, SHOVEL)
      .put(Material.GOLDEN_SHOVEL, SHOVEL)
      .put(Material.STONE_SHOVEL, SHOVEL)
      .put(Material.WOODEN_SHOVEL, SHOVEL)

      .put(Material.DIAMOND_PICKAXE, PICKAXE)
      .put(Material.IRON_PICKAXE, PICKAXE)
      .put(Material.GOLDEN_PICKAXE, PICKAXE)
      .put(Material.STONE_PICKAXE, PICKAXE)
      .put(Material.WOODEN_PICKAXE, PICKAXE)

      .put(Material.DIAMOND_SWORD, SWORD)
      .put(Material.IRON_SWORD, SWORD)
      .put(Material.GOLDEN_SWORD, SWORD)
      .put(Material.STONE_SWORD, SWORD)
      .put(Material.WOODEN_SWORD, SWORD)

      .put(Material.SHEARS, SHEARS)

      .put(Material.NETHERITE_PICKAXE, PICKAXE)
      .put(Material.NETHERITE_AXE, AXE)
      .put(Material.NETHERITE_SHOVEL, SHOVEL)
      .put(Material.NETHERITE_SWORD, SWORD)

      .build();


  public static boolean isTool(final Material material){
    return TOOL_MATERIALS.keySet().contains(material);
  }

  /**
   * Falls back to NONE, so callers always get a category instead of a missing value.
   */
  public static ToolType of(final Material material){
    return TOOL_MATERIALS.getOrDefault(material, NONE);
  }

  public static void init(AutoTool plugin){
    File dataFile = new File(plugin.getDataFolder(), "tools.yml");

    if(!dataFile.exists()){
      try {
        dataFile.createNewFile();
      } catch (IOException e) {
        e.printStackTrace();
      }
      // Reading the freshly created, empty file gives a blank configuration for the defaults to be
      // written into.
      FileConfiguration configuration = YamlConfiguration.loadConfiguration(dataFile);

      Map<ToolType, Set<Material>> toolTypeSetMap = new HashMap<>();
      for(ToolType toolType: ToolType.values()){
        toolTypeSetMap.put(toolType, new HashSet<>());
      }
      for(Map.Entry<Material, ToolType> entry : TOOL_MATERIALS.entrySet()){
        toolTypeSetMap.get(entry.getValue()).add(entry.getKey());
      }

      for(ToolType toolType: ToolType.values()){
        // Iterating values() writes keys in enum order, each with its material names sorted, for
        // example AXE: [DIAMOND_AXE, GOLDEN_AXE, IRON_AXE, NETHERITE_AXE, STONE_AXE, WOODEN_AXE];
        // NONE gets an empty list.
        configuration.set(toolType.toString(), toolTypeSetMap.get(toolType).stream().map(Enum::toString).sorted().collect(Collectors.toList()));
      }

      try {
        configuration.save(dataFile);
      } catch (IOException e) {
        e.printStackTrace();
      }
    } else {
      ImmutableMap.Builder<Material, ToolType> builder = ImmutableMap.builder();
      FileConfiguration configuration = YamlConfiguration.loadConfiguration(dataFile);

      for(String key: configuration.getKeys(false)){
        // Each top-level key must match a constant name exactly, since valueOf is case-sensitive
        // and throws on anything else.
        ToolType toolType = ToolType.valueOf(key);
        List<String> entries = configuration.getStringList(key);
        for(String entry: entries){
          Material material;
          try {
            material = Material.valueOf(entry);
          } catch (Exception e){
            plugin.getLogger().warning("This is not a valid Material: "+ entry);
            // A bad entry is logged and skipped so the rest of the file still loads.
            continue;
          }
          builder.put(material, toolType);
        }
      }
      // ImmutableMap.Builder.build throws if one material is listed twice, under the same key or
      // different ones.
      TOOL_MATERIALS = builder.build();
    }
  }

}
