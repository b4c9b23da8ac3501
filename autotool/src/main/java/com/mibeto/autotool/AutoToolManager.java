/*
 * Tracks the players who turned on automatic tool switching and acts for them. When such a player
 * left-clicks a block, ToolEvaluator scores each candidate item and the best one is brought into
 * the main hand. enabledPlayers maps each enabled player to a last-seen time: the command class
 * toggles entries, joins refresh them, and load and save move them to and from a JSON file. load
 * fills the settings fields and must run before events rely on them.
 */
package com.mibeto.autotool;

import com.google.common.collect.Maps;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Map;
import java.util.UUID;

import net.crytec.acf.BukkitCommandManager;

import org.bukkit.Bukkit;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.java.JavaPlugin;

public class AutoToolManager implements Listener {

  protected final static String PERMISSION = "autotool.use";
  private final Gson gson;
  /**
   * A key's presence means the feature is on for that player; the value is a millisecond timestamp
   * used only to drop entries that have gone unseen too long.
   */
  protected final Map<UUID, Long> enabledPlayers;
  private final ToolEvaluator evaluator = new ToolEvaluator();
  private final File playerData;
  private final File configFile;

  /**
   * Retention window in milliseconds; stored entries older than this are skipped on load.
   */
  private long keepDelta;
  private boolean useJoinMessage;
  private boolean onlyToolbar;
  private String prefix;
  private String joinMessageEnabled;
  private String joinMessageDisabled;
  protected String switchMessageEnabled;
  protected String switchMessageDisabled;

  protected AutoToolManager(final JavaPlugin host) {
    this.enabledPlayers = Maps.newHashMap();
    this.configFile = new File(host.getDataFolder(), "config.yml");
    this.playerData = new File(host.getDataFolder(), "playerdata.json");
    this.gson = new GsonBuilder().setPrettyPrinting().create();
    final BukkitCommandManager commandManager = new BukkitCommandManager(host);
    commandManager.registerCommand(new AutoToolCommands(this));
    Bukkit.getPluginManager().registerEvents(this, host);
  }

  private void loadConfig(final FileConfiguration config) {
    // Converts days to milliseconds: the default 30 gives 30 × 86,400,000 = 2,592,000,000 ms.
    this.keepDelta = config.getLong("KeepPlayerDataDays", 30L) * 24L * 60L * 60L * 1000L;
    this.useJoinMessage = config.getBoolean("UseJoinMessage", true);
    this.onlyToolbar = config.getBoolean("OnlyCheckToolBar", true);
    this.prefix = config.getString("Messages.Prefix", "§6[§eAutoTool§6] ");
    // Each message is stored with the prefix already prepended, so callers send it as is.
    this.joinMessageEnabled = prefix + config.getString("Messages.JoinMessage.Enabled", "§cConfig error.");
    this.joinMessageDisabled = prefix + config.getString("Messages.JoinMessage.Disabled", "§cConfig error.");
    this.switchMessageEnabled = prefix + config.getString("Messages.SwitchMessage.Enabled", "§cConfig error.");
    this.switchMessageDisabled = prefix + config.getString("Messages.SwitchMessage.Disabled", "§cConfig error.");
  }

  /**
   * Reads the array written by save. json is null when the file could not be parsed, and then no
   * players are restored.
   */
  private void loadPlayerData(final JsonObject json) {
    if (json == null) {
      return;
    }

    for (final JsonElement element : json.get("PlayerData").getAsJsonArray()) {
      final JsonObject playerJson = element.getAsJsonObject();
      final Long timeStamp = playerJson.get("LastLogin").getAsLong();
      final UUID playerID = UUID.fromString(playerJson.get("PlayerID").getAsString());
      // Keeps only players seen within keepDelta. For example, with 30 days an entry last seen 31
      // days ago is not loaded, so the next save leaves it out.
      if (timeStamp + keepDelta > System.currentTimeMillis()) {
        enabledPlayers.put(playerID, timeStamp);
      }
    }
  }

  /**
   * Config must be read before player data, because loadPlayerData filters entries by keepDelta,
   * which loadConfig sets.
   */
  public void load(final JavaPlugin host) {
    if (!configFile.exists()) {
      // Copies the bundled default config only when none exists, so edits to an existing file are
      // kept.
      host.saveResource("config.yml", false);
    }
    final FileConfiguration config = YamlConfiguration.loadConfiguration(configFile);
    loadConfig(config);

    // Load Player Data
    if (!host.getDataFolder().exists()) {
      host.getDataFolder().mkdirs();
    }

    // A missing data file leaves the map empty; a read or parse failure is printed and also
    // restores no players.
    if (playerData.exists()) {
      JsonObject json = null;
      try (final InputStreamReader reader = new InputStreamReader(new FileInputStream(playerData))) {
        json = gson.fromJson(reader, JsonObject.class);
      } catch (JsonSyntaxException | JsonIOException | IOException e) {
        e.printStackTrace();
      }
      loadPlayerData(json);
    }
  }

  /**
   * Rewrites the whole file from the map, replacing its previous contents. Each entry uses the
   * PlayerID/LastLogin shape that loadPlayerData reads.
   */
  public void save(final JavaPlugin host) {
    final JsonObject json = new JsonObject();
    final JsonArray array = new JsonArray();
    for (final Map.Entry<UUID, Long> entry : enabledPlayers.entrySet()) {
      final JsonObject playerJson = new JsonObject();
      playerJson.addProperty("PlayerID", entry.getKey().toString());
      playerJson.addProperty("LastLogin", entry.getValue());
      array.add(playerJson);
    }
    json.add("PlayerData", array);
    try (final OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(playerData, false))) {
      gson.toJson(json, writer);
    } catch (JsonIOException | IOException e) {
      e.printStackTrace();
    }
  }

  /**
   * Picks the best-scoring item for the clicked block and brings it into the main hand.
   */
  @EventHandler
  public void onInteract(final PlayerInteractEvent event) {
    if (event.getAction() != Action.LEFT_CLICK_BLOCK) {
      return;
    }
    // Ignores the off-hand copy of the interact event, so each click is handled only once.
    if (event.getHand() != EquipmentSlot.HAND) {
      return;
    }
    if (!enabledPlayers.containsKey(event.getPlayer().getUniqueId()) || !event.getPlayer().hasPermission(PERMISSION)) {
      return;
    }

    final PlayerInventory inv = event.getPlayer().getInventory();
    final Block block = event.getClickedBlock();
    final int currentIndex = inv.getHeldItemSlot();
    // The held item is the baseline, and a candidate must score strictly higher. Ties therefore
    // keep the current item and nothing moves.
    double maxValue = evaluator.eval(inv.getItemInMainHand(), block);
    int maxValueIndex = currentIndex;

    // Hotbar-only mode scans slots 0–8 and only changes the selected slot, without moving any
    // items.
    if (onlyToolbar) {
      for (int index = 0; index < 9; index++) {
        final ItemStack next = inv.getItem(index);
        final double value = evaluator.eval(next, block);
        if (value > maxValue) {
          maxValue = value;
          maxValueIndex = index;
        }
      }
      if (maxValueIndex != currentIndex) {
        inv.setHeldItemSlot(maxValueIndex);
      }
      return;
    }

    // Otherwise every inventory slot is scanned, and the winner is swapped with the item in the
    // held slot, so the selected slot index stays the same.
    for (int index = 0; index < inv.getSize(); index++) {
      final ItemStack next = inv.getItem(index);
      final double value = evaluator.eval(next, block);
      if (value > maxValue) {
        maxValue = value;
        maxValueIndex = index;
      }
    }

    if (maxValueIndex != currentIndex) {
      final ItemStack switchUp = inv.getItem(currentIndex);
      final ItemStack switchDown = inv.getItem(maxValueIndex);
      inv.setItem(currentIndex, switchDown);
      inv.setItem(maxValueIndex, switchUp);
    }
  }

  /**
   * Refreshes the timestamp of enabled players on join so they do not expire. Players without the
   * permission are neither refreshed nor messaged.
   */
  @EventHandler
  public void onJoin(final PlayerJoinEvent event) {
    final Player player = event.getPlayer();
    final UUID playerID = player.getUniqueId();
    if (player.hasPermission(PERMISSION)) {
      if (enabledPlayers.containsKey(playerID)) {
        enabledPlayers.put(playerID, System.currentTimeMillis());
        if (useJoinMessage) {
          player.sendMessage(joinMessageEnabled);
        }
      } else {
        if (useJoinMessage) {
          player.sendMessage(joinMessageDisabled);
        }
      }
    }
  }
}
