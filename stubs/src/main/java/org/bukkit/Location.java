package org.bukkit;

/**
 * Stand-in for the Bukkit API's place in a world. The console server has no world, so a location
 * holds nothing; it only travels from Player.getLocation to Player.playSound.
 */
public class Location {
}
