// Stand-in for the Minecraft server API.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerQuitEvent extends PlayerEvent {

    public PlayerQuitEvent(Player player) { super(player, " left the game"); }

    public void setQuitMessage(String quitMessage) { message = quitMessage; }

}
