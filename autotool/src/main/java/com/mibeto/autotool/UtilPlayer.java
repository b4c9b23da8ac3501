/*
 * Plays a sound to one player at their own location, with caller-chosen pitch.
 */
package com.mibeto.autotool;

import org.bukkit.Sound;
import org.bukkit.entity.Player;

public class UtilPlayer {

  public static void playSound(Player sender, Sound sound, float pitch) {
    // Volume is fixed at 1.
    sender.playSound(sender.getLocation(), sound, 1, pitch);
  }

}
