/*
 * Carries only player, action, block and hand, with no item, block face or cancelling, unlike
 * Bukkit's event.
 */
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.EquipmentSlot;

/**
 * Stand-in for the Bukkit API's event fired when a player clicks, once for each hand.
 */
public class PlayerInteractEvent extends Event {

  private final Player player;
  private final Action action;
  private final Block clickedBlock;
  private final EquipmentSlot hand;

  public PlayerInteractEvent(final Player player, final Action action, final Block clickedBlock,
      final EquipmentSlot hand) {
    this.player = player;
    this.action = action;
    this.clickedBlock = clickedBlock;
    this.hand = hand;
  }

  public Player getPlayer() {
    return player;
  }

  public Action getAction() {
    return action;
  }

  public Block getClickedBlock() {
    return clickedBlock;
  }

  public EquipmentSlot getHand() {
    return hand;
  }
}
