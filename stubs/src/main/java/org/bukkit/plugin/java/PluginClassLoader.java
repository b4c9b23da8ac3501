package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for the server's class loader of one plugin. It reads plugin.yml from the plugin's jar
 * or class folder and creates the main class it names. The plugin's own classes and resources are
 * looked up in that source first, so each load gets fresh classes with fresh static state, even
 * when the same classes are on the server's class path, as in the plugin's tests.
 */
public final class PluginClassLoader extends URLClassLoader {

  final String name;
  final File dataFolder;
  final Logger logger;
  private final JavaPlugin plugin;

  public PluginClassLoader(final File source, final File pluginsFolder, final PrintStream out)
      throws IOException, ReflectiveOperationException {
    super(new URL[] {source.toURI().toURL()}, PluginClassLoader.class.getClassLoader());
    final URL description = findResource("plugin.yml");
    if (description == null) {
      throw new IOException(source + " holds no plugin.yml");
    }
    final Map<?, ?> yml;
    try (final InputStream in = description.openStream()) {
      yml = new Yaml().load(in);
    }
    this.name = String.valueOf(yml.get("name"));
    this.dataFolder = new File(pluginsFolder, name);
    this.logger = Logger.getAnonymousLogger();
    logger.setUseParentHandlers(false);
    logger.addHandler(new Handler() {
      @Override
      public void publish(final LogRecord record) {
        out.println("[" + record.getLevel() + "] [" + name + "] " + record.getMessage());
      }

      @Override
      public void flush() {
        out.flush();
      }

      @Override
      public void close() {
      }
    });
    this.plugin = (JavaPlugin) loadClass(String.valueOf(yml.get("main"))).getDeclaredConstructor().newInstance();
  }

  public JavaPlugin getPlugin() {
    return plugin;
  }

  @Override
  protected Class<?> loadClass(final String className, final boolean resolve) throws ClassNotFoundException {
    synchronized (getClassLoadingLock(className)) {
      final Class<?> loaded = findLoadedClass(className);
      if (loaded != null) {
        return loaded;
      }
      try {
        return findClass(className);
      } catch (final ClassNotFoundException e) {
        return super.loadClass(className, resolve);
      }
    }
  }

  @Override
  public URL getResource(final String resourceName) {
    final URL own = findResource(resourceName);
    return own != null ? own : super.getResource(resourceName);
  }
}
