package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the Bukkit API's configuration kept in a file: a tree of maps read by dotted paths
 * such as Messages.Prefix.
 */
public abstract class FileConfiguration {

  /**
   * Top-level keys in file order; a nested section is a Map.
   */
  protected final Map<String, Object> root = new LinkedHashMap<>();

  /**
   * The top-level keys in file order; deep lists of nested keys are not offered.
   */
  public Set<String> getKeys(final boolean deep) {
    return new LinkedHashSet<>(root.keySet());
  }

  /**
   * Sets a top-level key.
   */
  public void set(final String path, final Object value) {
    root.put(path, value);
  }

  public String getString(final String path, final String def) {
    final Object value = get(path);
    return value == null ? def : value.toString();
  }

  public long getLong(final String path, final long def) {
    final Object value = get(path);
    return value instanceof Number ? ((Number) value).longValue() : def;
  }

  public boolean getBoolean(final String path, final boolean def) {
    final Object value = get(path);
    return value instanceof Boolean ? (Boolean) value : def;
  }

  /**
   * The entries of a list as text; an empty list when the path holds no list.
   */
  public List<String> getStringList(final String path) {
    final List<String> strings = new ArrayList<>();
    final Object value = get(path);
    if (value instanceof List) {
      for (final Object entry : (List<?>) value) {
        if (entry != null) {
          strings.add(entry.toString());
        }
      }
    }
    return strings;
  }

  private Object get(final String path) {
    Object node = root;
    for (final String key : path.split("\\.")) {
      if (!(node instanceof Map)) {
        return null;
      }
      node = ((Map<?, ?>) node).get(key);
    }
    return node;
  }

  public abstract void save(File file) throws IOException;
}
