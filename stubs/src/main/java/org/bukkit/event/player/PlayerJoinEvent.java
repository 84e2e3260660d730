// Stand-in for the Minecraft server API.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerJoinEvent extends PlayerEvent {

    public PlayerJoinEvent(Player player) { super(player, " joined the game"); }

    public void setJoinMessage(String joinMessage) { message = joinMessage; }

}
