package net.crytec.acf;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import net.crytec.acf.annotation.CommandAlias;
import net.crytec.acf.annotation.CommandPermission;
import net.crytec.acf.annotation.Default;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for the command framework's registry: it makes a command class's alias a server
 * command that runs its Default method with the player who typed it.
 */
public class BukkitCommandManager {

  public BukkitCommandManager(final JavaPlugin plugin) {
  }

  /**
   * A player without the method's CommandPermission gets a refusal and the method is not called.
   */
  public void registerCommand(final BaseCommand command) {
    final String alias = command.getClass().getAnnotation(CommandAlias.class).value();
    for (final Method method : command.getClass().getMethods()) {
      if (!method.isAnnotationPresent(Default.class)) {
        continue;
      }
      final CommandPermission permission = method.getAnnotation(CommandPermission.class);
      Bukkit.getPluginManager().registerCommand(alias, (player, args) -> {
        if (permission != null && !player.hasPermission(permission.value())) {
          player.sendMessage("You do not have permission to run this command.");
          return;
        }
        try {
          method.invoke(command, player);
        } catch (final IllegalAccessException | InvocationTargetException e) {
          throw new IllegalStateException("/" + alias + " failed", e instanceof InvocationTargetException ? e.getCause() : e);
        }
      });
    }
  }
}
