package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.logging.Logger;

/**
 * Stand-in for the Bukkit API's base class of a plugin's main class.
 */
public abstract class JavaPlugin {

  private final String name;
  private final File dataFolder;
  private final Logger logger;

  /**
   * Takes the name, data folder and log that the PluginClassLoader which loaded the subclass set
   * up from plugin.yml, so the main class must be created by that loader.
   */
  public JavaPlugin() {
    final PluginClassLoader loader = (PluginClassLoader) getClass().getClassLoader();
    this.name = loader.name;
    this.dataFolder = loader.dataFolder;
    this.logger = loader.logger;
  }

  public void onEnable() {
  }

  public void onDisable() {
  }

  public String getName() {
    return name;
  }

  /**
   * plugins/NAME/ under the server's folder; it may not exist yet.
   */
  public File getDataFolder() {
    return dataFolder;
  }

  public Logger getLogger() {
    return logger;
  }

  /**
   * Copies a file bundled in the plugin's own jar to the same path in the data folder. An existing
   * file is kept unless replace is true.
   */
  public void saveResource(final String path, final boolean replace) {
    final URL resource = getClass().getClassLoader().getResource(path);
    if (resource == null) {
      throw new IllegalArgumentException("The plugin holds no resource " + path);
    }
    final File target = new File(dataFolder, path);
    if (target.exists() && !replace) {
      return;
    }
    target.getParentFile().mkdirs();
    try (final InputStream in = resource.openStream()) {
      Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
    } catch (final IOException e) {
      logger.severe("Could not save " + path + " to " + target + ": " + e);
    }
  }
}
