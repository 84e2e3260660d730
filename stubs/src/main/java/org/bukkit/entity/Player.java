// Stand-in for the Minecraft server API: its players print what they see and hear.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.github.paperspigot.Title;

public class Player {

    private final String name;

    public Player(String name) { this.name = name; }

    public String getName() { return name; }

    /**
     * Always the plain name here, while Bukkit gives any display name set on the player.
     */
    public String getDisplayName() { return name; }

    public Location getLocation() { return new Location(); }

    public void playSound(Location location, Sound sound, float volume, float pitch) { say("hears " + sound + " " + volume + " " + pitch); }

    public void sendTitle(String title, String subtitle) { say("sees " + title + " / " + subtitle); }

    public void sendTitle(Title title) { say("sees " + title); }

    public void sendMessage(String message) { say("reads " + message); }

    private void say(String what) { System.out.println(name + " " + what); }

}
