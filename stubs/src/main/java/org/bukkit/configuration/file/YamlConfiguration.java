/*
 * Reads and writes the file with SnakeYAML, keeping sections as raw maps instead of Bukkit's
 * configuration sections.
 */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

/**
 * Stand-in for the Bukkit API's YAML configuration; SnakeYAML reads and writes the file.
 */
public class YamlConfiguration extends FileConfiguration {

  /**
   * A missing, empty or unreadable file gives an empty configuration; the last is reported.
   */
  public static YamlConfiguration loadConfiguration(final File file) {
    final YamlConfiguration configuration = new YamlConfiguration();
    if (!file.isFile()) {
      return configuration;
    }
    try (final Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
      final Object data = new Yaml().load(reader);
      if (data instanceof Map) {
        for (final Map.Entry<?, ?> entry : ((Map<?, ?>) data).entrySet()) {
          configuration.root.put(String.valueOf(entry.getKey()), entry.getValue());
        }
      }
    } catch (final IOException | YAMLException e) {
      // Goes to standard error, not a logger, and a top level that is no map is dropped silently,
      // where Bukkit logs an error.
      System.err.println("Cannot load " + file + ": " + e);
    }
    return configuration;
  }

  @Override
  public void save(final File file) throws IOException {
    final DumperOptions options = new DumperOptions();
    options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
    try (final Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
      new Yaml(options).dump(root, writer);
    }
  }
}
