// Stand-in for the Minecraft server: runs the plugin on the events typed on standard input.
package org.bukkit;

import java.io.*;
import java.lang.reflect.Method;
import java.util.*;

import org.apache.commons.configuration2.YAMLConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {

    private final List<Listener> listeners = new ArrayList<>();

    /**
     * Returns this server, where Bukkit hands out a separate PluginManager.
     */
    public Server getPluginManager() { return this; }

    public Server getConsoleSender() { return this; }

    /**
     * The plugin is ignored, while Bukkit refuses listeners from a plugin that is not enabled.
     */
    public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }

    public void sendMessage(String message) { System.out.println(message); }

    public static void main(String[] args) throws Exception {
        YAMLConfiguration description = new YAMLConfiguration();
        description.read(new InputStreamReader(Server.class.getResourceAsStream("/plugin.yml")));
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getString("main")).newInstance();
        Server server = new Server();
        plugin.init(server, new File(args.length > 0 ? args[0] : "plugins", description.getString("name")));
        plugin.onEnable();
        Scanner in = new Scanner(System.in);
        for (String line; in.hasNextLine() && !(line = in.nextLine()).equals("stop"); ) {
            if (!line.matches("(join|quit|kick) \\S+")) continue;
            Player player = new Player(line.substring(5));
            PlayerEvent event = line.startsWith("join") ? new PlayerJoinEvent(player)
                    : line.startsWith("quit") ? new PlayerQuitEvent(player) : new PlayerKickEvent(player);
            for (Listener listener : server.listeners)
                for (Method method : listener.getClass().getMethods())
                    if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0] == event.getClass())
                        method.invoke(listener, event);
            if (event.getMessage() != null) System.out.println(event.getMessage());
        }
        plugin.onDisable();
    }

}
