// Stand-in for the Minecraft server API.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerEvent {

    private final Player player;

    String message;

    PlayerEvent(Player player, String message) {
        this.player = player;
        this.message = player.getName() + message;
    }

    public Player getPlayer() { return player; }

    /**
     * Bukkit's PlayerEvent has no such getter.
     */
    public String getMessage() { return message; }

}
