package org.bukkit.event;

/**
 * Stand-in for the Bukkit API's base of all events.
 */
public abstract class Event {
}
