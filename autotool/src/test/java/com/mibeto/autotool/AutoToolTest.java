/*
 * Tests the plugin end to end: start() boots a ConsoleServer on the per-test temporary folder and
 * loads the plugin from its compiled class folder, run() feeds it console lines, and the asserts
 * read the printed text, players' held slots and the files under plugins/AutoTool. The helpers
 * share the server and output buffer, so start() must come before run or inventory. Tests that
 * restart call server.stop() and then start() on the same folder, so files survive while the
 * printed output begins empty.
 */
package com.mibeto.autotool;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.UUID;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.PlayerInventory;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stubs.ConsoleServer;

/**
 * The plugin's features, run through the stand-in server as it loads the plugin from the class
 * folder.
 */
class AutoToolTest {

  /**
   * Milliseconds in a day, 86,400,000; as a long it keeps products such as 40 * DAY =
   * 3,456,000,000 from overflowing int.
   */
  private static final long DAY = 24L * 60L * 60L * 1000L;

  /**
   * JUnit gives each test its own empty folder, so a test sees only the plugin files it writes
   * itself before start().
   */
  @TempDir
  File folder;
  private ByteArrayOutputStream output;
  private ConsoleServer server;

  private void start() throws Exception {
    output = new ByteArrayOutputStream();
    // Autoflush makes each println land in the buffer at once, and the UTF-8 encoding matches the
    // decoding in run().
    server = new ConsoleServer(new File(folder, "plugins"), new PrintStream(output, true, "UTF-8"));
    server.load(new File(AutoTool.class.getProtectionDomain().getCodeSource().getLocation().toURI()));
  }

  /**
   * Runs the console lines and gives all the server printed since it started.
   */
  private String run(final String... lines) throws IOException {
    for (final String line : lines) {
      server.execute(line);
    }
    // The text is cumulative, so a contains check can match lines printed by any earlier call
    // since start().
    return output.toString("UTF-8");
  }

  private File data(final String name) {
    return new File(folder, "plugins/AutoTool/" + name);
  }

  private void write(final String name, final String text) throws IOException {
    data(name).getParentFile().mkdirs();
    Files.write(data(name).toPath(), text.getBytes(StandardCharsets.UTF_8));
  }

  private String read(final String name) throws IOException {
    return new String(Files.readAllBytes(data(name).toPath()), StandardCharsets.UTF_8);
  }

  private PlayerInventory inventory(final String name) {
    return server.player(name).getInventory();
  }

  @Test
  void startCopiesTheConfigAndStopWritesPlayerData() throws Exception {
    start();
    assertTrue(read("config.yml").contains("OnlyCheckToolBar: true"));
    assertFalse(data("playerdata.json").exists());
    server.stop();
    assertTrue(read("playerdata.json").contains("\"PlayerData\""));
  }

  @Test
  void commandTogglesTheFeatureOnlyWithThePermission() throws Exception {
    start();
    run("join alex", "op alex", "join bob", "alex /autotool");
    assertTrue(run().contains("[alex] [AutoTool] AutoTool turned on.\n[alex] sound BLOCK_NOTE_BLOCK_PLING pitch 1.2\n"));
    assertTrue(run("alex /autotool").contains("[alex] [AutoTool] AutoTool turned off.\n[alex] sound BLOCK_NOTE_BLOCK_PLING pitch 0.8\n"));

    final String refused = run("bob /autotool");
    assertTrue(refused.contains("[bob] You do not have permission to run this command."));
    // Without the plugin's prefix in bob's output, the refusal came before the command method ran.
    assertFalse(refused.contains("[bob] [AutoTool]"));
    // The refusal turned nothing on: with the permission given later, a click switches nothing.
    run("op bob", "give bob 4 STONE_PICKAXE", "click bob STONE");
    assertEquals(0, inventory("bob").getHeldItemSlot());
  }

  @Test
  void leftClickSelectsTheBestHotbarSlot() throws Exception {
    start();
    run("join alex", "op alex", "give alex 2 WOODEN_PICKAXE", "give alex 5 DIAMOND_PICKAXE",
        "give alex 12 GOLDEN_PICKAXE", "click alex STONE");
    assertEquals(0, inventory("alex").getHeldItemSlot(), "the feature is off");

    run("alex /autotool", "rightclick alex STONE");
    assertEquals(0, inventory("alex").getHeldItemSlot(), "right clicks change nothing");
    run("click alex STONE");
    assertEquals(5, inventory("alex").getHeldItemSlot(), "slot 12 lies outside the hotbar");
    run("hold alex 0", "click alex NETHER_BRICKS");
    assertEquals(5, inventory("alex").getHeldItemSlot(), "nether bricks want the pickaxe");

    // Slots 5 and 7 now hold equal diamond pickaxes, so neither beats the one already held.
    run("give alex 7 DIAMOND_PICKAXE", "click alex STONE");
    assertEquals(5, inventory("alex").getHeldItemSlot(), "a tie keeps the held item");

    run("deop alex", "hold alex 0", "click alex STONE");
    assertEquals(0, inventory("alex").getHeldItemSlot(), "without the permission nothing switches");
  }

  @Test
  void leftClickSwapsTheBestItemOfTheInventoryWhenOnlyCheckToolBarIsFalse() throws Exception {
    // The file exists before start(), so the plugin reads it instead of its default copy; only
    // this one setting is given.
    write("config.yml", "OnlyCheckToolBar: false\n");
    start();
    // The wooden shovel is held in hotbar slot 0 and the better diamond pickaxe lies in storage
    // slot 20.
    run("join alex", "op alex", "alex /autotool", "give alex 0 WOODEN_SHOVEL", "give alex 20 DIAMOND_PICKAXE",
        "click alex STONE");
    // The held slot stays 0: the two items trade places rather than the selection moving.
    assertEquals(0, inventory("alex").getHeldItemSlot());
    assertEquals("DIAMOND_PICKAXE", inventory("alex").getItem(0).getType().name());
    assertEquals("WOODEN_SHOVEL", inventory("alex").getItem(20).getType().name());
  }

  @Test
  void joinMessagesGoToPlayersWithThePermission() throws Exception {
    start();
    // alex gets op before joining, so he holds the permission when the join message is sent; bob
    // never does.
    final String joined = run("op alex", "join alex", "join bob");
    assertTrue(joined.contains("[alex] [AutoTool] AutoTool is off. Turn it on with /autotool."));
    assertFalse(joined.contains("[bob]"));
    assertTrue(run("alex /autotool", "join alex").contains("[alex] [AutoTool] AutoTool is on."));
    server.stop();

    // Same folder after stop(), so the plugin restarts with this edited config and the new output
    // buffer shows only what follows.
    write("config.yml", "UseJoinMessage: false\n");
    start();
    assertFalse(run("op alex", "join alex").contains("[alex]"));
  }

  @Test
  void enabledPlayersSurviveARestartAndOldEntriesAreDropped() throws Exception {
    final long now = System.currentTimeMillis();
    // The name-based UUID of OfflinePlayer:alex, which the server must give alex for the stored
    // entry to match him.
    final UUID alex = UUID.nameUUIDFromBytes("OfflinePlayer:alex".getBytes(StandardCharsets.UTF_8));
    final UUID gone = UUID.randomUUID();
    // alex last logged in 10 days ago and the unknown player 40 days ago; the asserts below put
    // the keep limit between the two.
    write("playerdata.json", "{\"PlayerData\": [{\"PlayerID\": \"" + alex + "\", \"LastLogin\": " + (now - 10 * DAY)
        + "}, {\"PlayerID\": \"" + gone + "\", \"LastLogin\": " + (now - 40 * DAY) + "}]}");
    start();
    run("op alex", "join alex", "give alex 3 STONE_PICKAXE", "click alex STONE");
    // alex never ran /autotool here, so the switch to slot 3 shows the feature came on from the
    // stored entry.
    assertEquals(3, inventory("alex").getHeldItemSlot());
    server.stop();

    final String saved = read("playerdata.json");
    assertTrue(saved.contains(alex.toString()));
    assertFalse(saved.contains(String.valueOf(now - 10 * DAY)), "the join refreshed LastLogin");
    assertFalse(saved.contains(gone.toString()), "older than KeepPlayerDataDays");
    start();
    assertTrue(run("op alex", "join alex").contains("[alex] [AutoTool] AutoTool is on."));
  }

  @Test
  void firstStartWritesToolsAndStatesFromTheDefaults() throws Exception {
    start();
    final YamlConfiguration tools = YamlConfiguration.loadConfiguration(data("tools.yml"));
    assertEquals(Arrays.asList("SHOVEL", "AXE", "PICKAXE", "SWORD", "SHEARS", "NONE"), Arrays.asList(tools.getKeys(false).toArray()));
    assertEquals(Arrays.asList("DIAMOND_PICKAXE", "GOLDEN_PICKAXE", "IRON_PICKAXE", "NETHERITE_PICKAXE", "STONE_PICKAXE",
        "WOODEN_PICKAXE"), tools.getStringList("PICKAXE"));
    assertTrue(tools.getStringList("NONE").isEmpty());

    final YamlConfiguration states = YamlConfiguration.loadConfiguration(data("states.yml"));
    // Compared as sets, so states.yml needs the same tool names in any order.
    assertEquals(new HashSet<>(tools.getKeys(false)), states.getKeys(false));
    assertTrue(states.getStringList("PICKAXE").containsAll(Arrays.asList("IRON_DOOR", "STONE", "TERRACOTTA")));
    assertTrue(states.getStringList("AXE").contains("OAK_DOOR"));
  }

  @Test
  void editedToolsAndStatesReplaceTheDefaults() throws Exception {
    write("states.yml", "AXE:\n- STONE\n- TERRACOTTA\nSHOVEL:\n- DIRT\n");
    // NOT_A_MATERIAL draws a load warning instead of stopping the plugin, and the hoe is listed
    // among the shovels.
    write("tools.yml", "PICKAXE:\n- DIAMOND_PICKAXE\nAXE:\n- WOODEN_AXE\nSHOVEL:\n- NOT_A_MATERIAL\n- WOODEN_HOE\n");
    start();
    assertTrue(run().contains("[WARNING] [AutoTool] This is not a valid Material: NOT_A_MATERIAL"));
    run("join alex", "op alex", "alex /autotool", "give alex 1 DIAMOND_PICKAXE", "give alex 2 WOODEN_AXE",
        "give alex 3 WOODEN_HOE", "click alex STONE");
    assertEquals(2, inventory("alex").getHeldItemSlot(), "states.yml puts stone under the axe");
    run("click alex TERRACOTTA");
    assertEquals(1, inventory("alex").getHeldItemSlot(), "terracotta always wants the pickaxe");
    run("click alex DIRT");
    assertEquals(3, inventory("alex").getHeldItemSlot(), "tools.yml makes the hoe a shovel");
  }
}
