/*
 * Provides the autotool command, which toggles tool switching for the sending player. It adds or
 * removes the player in the manager's shared enabledPlayers map, then confirms with the configured
 * message and a sound that uses a lower value when disabling and a higher one when enabling.
 */
package com.mibeto.autotool;

import java.util.UUID;

import net.crytec.acf.BaseCommand;
import net.crytec.acf.annotation.CommandAlias;
import net.crytec.acf.annotation.CommandPermission;
import net.crytec.acf.annotation.Default;

import org.bukkit.Sound;
import org.bukkit.entity.Player;

@CommandAlias("autotool")
public class AutoToolCommands extends BaseCommand {

  private final AutoToolManager manager;

  protected AutoToolCommands(final AutoToolManager manager) {
    this.manager = manager;
  }

  @Default
  @CommandPermission(AutoToolManager.PERMISSION)
  public void onCommand(final Player sender) {
    final UUID playerID = sender.getUniqueId();
    if (manager.enabledPlayers.containsKey(playerID)) {
      manager.enabledPlayers.remove(playerID);
      sender.sendMessage(manager.switchMessageDisabled);
      UtilPlayer.playSound(sender, Sound.BLOCK_NOTE_BLOCK_PLING, 0.8F);
    } else {
      // The value is the time of enabling, so the expiry check applied on load counts from now
      // until a later join refreshes it.
      manager.enabledPlayers.put(playerID, System.currentTimeMillis());
      sender.sendMessage(manager.switchMessageEnabled);
      UtilPlayer.playSound(sender, Sound.BLOCK_NOTE_BLOCK_PLING, 1.2F);
    }
  }
}
