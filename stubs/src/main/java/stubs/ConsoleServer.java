package stubs;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.Damageable;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.PluginClassLoader;

/**
 * Stand-in for a Minecraft server, with no world and no network. It loads plugins as a server
 * does, each with its data folder plugins/NAME/, and lets console lines act for players:
 * join NAME, op NAME, deop NAME, give NAME SLOT MATERIAL [EFFICIENCY] [DAMAGE], hold NAME SLOT,
 * inv NAME, NAME /COMMAND [ARGS], click NAME MATERIAL, rightclick NAME MATERIAL, and stop.
 */
public final class ConsoleServer {

  private final File pluginsFolder;
  private final PrintStream out;
  private final PluginManager pluginManager = new PluginManager();
  private final List<JavaPlugin> plugins = new ArrayList<>();
  private final Map<String, Player> players = new HashMap<>();
  private final Set<String> ops = new HashSet<>();

  public ConsoleServer(final File pluginsFolder, final PrintStream out) {
    this.pluginsFolder = pluginsFolder;
    this.out = out;
    Bukkit.setPluginManager(pluginManager);
  }

  /**
   * Run in a folder that has plugins/*.jar; reads lines from standard input until stop or its end.
   */
  public static void main(final String[] args) throws IOException {
    final ConsoleServer server = new ConsoleServer(new File("plugins"), System.out);
    final File[] jars = server.pluginsFolder.listFiles((dir, name) -> name.endsWith(".jar"));
    if (jars != null) {
      Arrays.sort(jars);
      for (final File jar : jars) {
        try {
          server.load(jar);
        } catch (final IOException | ReflectiveOperationException | RuntimeException e) {
          System.out.println("Could not load " + jar + ": " + e);
        }
      }
    }
    final BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
    String line;
    while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
      server.execute(line);
    }
    server.stop();
  }

  /**
   * Loads and enables the plugin in a jar, or in a folder that holds plugin.yml and its classes.
   */
  public void load(final File source) throws IOException, ReflectiveOperationException {
    final JavaPlugin plugin = new PluginClassLoader(source, pluginsFolder, out).getPlugin();
    plugin.onEnable();
    plugins.add(plugin);
    out.println("Enabled " + plugin.getName());
  }

  /**
   * Disables every plugin, as at the end of a run.
   */
  public void stop() {
    for (final JavaPlugin plugin : plugins) {
      plugin.onDisable();
    }
    plugins.clear();
    out.println("Stopped");
  }

  /**
   * Carries out one console line; a bad line prints an error and changes nothing more.
   */
  public void execute(final String line) {
    final String[] words = line.trim().split("\\s+");
    try {
      if (words.length > 1 && words[1].startsWith("/")) {
        pluginManager.dispatchCommand(player(words[0]), words[1].substring(1),
            Arrays.copyOfRange(words, 2, words.length));
        return;
      }
      switch (words[0]) {
        case "":
          break;
        case "join":
          join(words[1]);
          break;
        case "op":
        case "deop":
          final boolean op = words[0].equals("op");
          if (op) {
            ops.add(words[1]);
          } else {
            ops.remove(words[1]);
          }
          if (players.containsKey(words[1])) {
            players.get(words[1]).setOp(op);
          }
          break;
        case "give":
          give(player(words[1]).getInventory(), Integer.parseInt(words[2]), words);
          break;
        case "hold":
          player(words[1]).getInventory().setHeldItemSlot(Integer.parseInt(words[2]));
          break;
        case "inv":
          printInventory(words[1], player(words[1]).getInventory());
          break;
        case "click":
          click(words, Action.LEFT_CLICK_BLOCK, EquipmentSlot.HAND);
          break;
        case "rightclick":
          // The game asks both hands in turn.
          click(words, Action.RIGHT_CLICK_BLOCK, EquipmentSlot.HAND);
          click(words, Action.RIGHT_CLICK_BLOCK, EquipmentSlot.OFF_HAND);
          break;
        default:
          out.println("Unknown line: " + line);
      }
    } catch (final RuntimeException e) {
      out.println("Error in '" + line.trim() + "': " + e);
      if (e.getCause() != null) {
        e.getCause().printStackTrace(out);
      }
    }
  }

  /**
   * The player who is online under that name.
   */
  public Player player(final String name) {
    final Player player = players.get(name);
    if (player == null) {
      throw new IllegalArgumentException(name + " is not online");
    }
    return player;
  }

  /**
   * The id is the one an offline-mode server gives, so a name keeps it across restarts.
   */
  private void join(final String name) {
    final UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    final Player player = new Player(name, id, out);
    player.setOp(ops.contains(name));
    players.put(name, player);
    pluginManager.callEvent(new PlayerJoinEvent(player));
  }

  private void give(final PlayerInventory inventory, final int slot, final String[] words) {
    final ItemStack item = new ItemStack(Material.valueOf(words[3].toUpperCase(Locale.ROOT)));
    if (words.length > 4) {
      item.addUnsafeEnchantment(Enchantment.DIG_SPEED, Integer.parseInt(words[4]));
    }
    if (words.length > 5) {
      final ItemMeta meta = item.getItemMeta();
      ((Damageable) meta).setDamage(Integer.parseInt(words[5]));
      item.setItemMeta(meta);
    }
    inventory.setItem(slot, item);
  }

  private void printInventory(final String name, final PlayerInventory inventory) {
    out.println(name + ": held slot " + inventory.getHeldItemSlot());
    for (int slot = 0; slot < inventory.getSize(); slot++) {
      final ItemStack item = inventory.getItem(slot);
      if (item == null) {
        continue;
      }
      final int efficiency = item.getEnchantmentLevel(Enchantment.DIG_SPEED);
      out.println(name + ": slot " + slot + " " + item.getType() + (efficiency > 0 ? " efficiency " + efficiency : "")
          + (item.hasItemMeta() ? " damage " + ((Damageable) item.getItemMeta()).getDamage() : ""));
    }
  }

  private void click(final String[] words, final Action action, final EquipmentSlot hand) {
    final Block block = new Block(Material.valueOf(words[2].toUpperCase(Locale.ROOT)));
    pluginManager.callEvent(new PlayerInteractEvent(player(words[1]), action, block, hand));
  }
}
