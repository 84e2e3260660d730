// Stand-in for the Minecraft server API.
package org.github.paperspigot;

public class Title {

    private final String text;

    public Title(String title, String subtitle, int fadeIn, int stay, int fadeOut) { text = title + " / " + subtitle; }

    @Override
    public String toString() { return text; }

}
