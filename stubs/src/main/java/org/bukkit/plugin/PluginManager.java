package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for the Bukkit API's plugin manager: it hands events to the listeners' handlers and,
 * in place of the server's command map, holds the commands that plugins register.
 */
public class PluginManager {

  private final List<Consumer<Event>> handlers = new ArrayList<>();
  private final Map<String, BiConsumer<Player, String[]>> commands = new HashMap<>();

  /**
   * Registers each method of the listener marked with EventHandler whose one parameter is an
   * event; it is called for every event of that type.
   */
  public void registerEvents(final Listener listener, final JavaPlugin plugin) {
    for (final Method method : listener.getClass().getDeclaredMethods()) {
      final Class<?>[] parameters = method.getParameterTypes();
      if (!method.isAnnotationPresent(EventHandler.class) || parameters.length != 1
          || !Event.class.isAssignableFrom(parameters[0])) {
        continue;
      }
      method.setAccessible(true);
      handlers.add(event -> {
        if (!parameters[0].isInstance(event)) {
          return;
        }
        try {
          method.invoke(listener, event);
        } catch (final IllegalAccessException | InvocationTargetException e) {
          throw new IllegalStateException("Could not pass " + event.getClass().getSimpleName() + " to "
              + listener.getClass().getName(), e instanceof InvocationTargetException ? e.getCause() : e);
        }
      });
    }
  }

  public void callEvent(final Event event) {
    for (final Consumer<Event> handler : handlers) {
      handler.accept(event);
    }
  }

  /**
   * Makes /name a server command that calls the executor with the player and the words after it.
   */
  public void registerCommand(final String name, final BiConsumer<Player, String[]> executor) {
    commands.put(name.toLowerCase(Locale.ROOT), executor);
  }

  public void dispatchCommand(final Player player, final String name, final String[] args) {
    final BiConsumer<Player, String[]> executor = commands.get(name.toLowerCase(Locale.ROOT));
    if (executor == null) {
      throw new IllegalArgumentException("Unknown command: /" + name);
    }
    executor.accept(player, args);
  }
}
