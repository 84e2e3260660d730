// Stand-in for the Minecraft server API.
package org.bukkit;

import java.util.*;

import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {

    private final List<Listener> listeners = new ArrayList<>();

    public Server getPluginManager() { return this; }

    public Server getConsoleSender() { return this; }

    public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }

    public void sendMessage(String message) { System.out.println(message); }

}
