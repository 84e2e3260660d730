// Stand-in for the Minecraft server API.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerKickEvent extends PlayerEvent {

    public PlayerKickEvent(Player player) { super(player, " left the game"); }

    public void setLeaveMessage(String leaveMessage) { message = leaveMessage; }

}
