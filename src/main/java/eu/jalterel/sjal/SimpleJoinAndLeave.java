/*
 * Bukkit plugin that replaces the server's join, quit and kick broadcasts with configurable texts
 * and greets each joining player with a sound, a title or subtitle and a private message. onEnable
 * reads every setting once from config.yml into fields, resolving colour codes and the %prefix%
 * and %br% placeholders up front. The three event handlers then only substitute %player% and
 * %playerDisplay% per player, so config edits take effect only after the plugin is enabled again.
 */
package eu.jalterel.sjal;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.github.paperspigot.Title;

public class SimpleJoinAndLeave extends JavaPlugin implements Listener {

    private Sound sound;

    private int volume, pitch, joinTitleFadeIn, joinTitleStay, joinTitleFadeOut;

    private String prefix, joinMessage, quitMessage, joinTitle, joinSubtitle, messageOnJoin;

    private boolean sendSound, sendJoinMessage, sendQuitMessage, sendJoinTitle, sendJoinSubtitle, sendMessageOnJoin;

    @Override
    public void onEnable() {
        getDataFolder().mkdirs();
        loadConfig();
        // Unlike the other switches, the join sound defaults to on when the key is absent, since
        // getBoolean alone would yield false.
        if (!getConfig().isSet("Settings.JoinSound.Activated")) sendSound = true;
        else sendSound = getConfig().getBoolean("Settings.JoinSound.Activated");
        // An unknown sound name falls back to LEVEL_UP instead of stopping the plugin from
        // enabling.
        try {
            sound = Sound.valueOf(getConfig().getString("Settings.JoinSound.Value").toUpperCase());
        } catch (IllegalArgumentException e) {
            sound = Sound.LEVEL_UP;
        }
        pitch = this.getConfig().getInt("Settings.JoinSound.Pitch");
        volume = this.getConfig().getInt("Settings.JoinSound.Volume");
        joinTitleFadeIn = this.getConfig().getInt("Settings.JoinTitle.FadeIn");
        joinTitleStay = this.getConfig().getInt("Settings.JoinTitle.Stay");
        joinTitleFadeOut = this.getConfig().getInt("Settings.JoinTitle.FadeOut");
        sendJoinTitle = this.getConfig().getBoolean("Settings.JoinTitle.Activated");
        sendJoinMessage = this.getConfig().getBoolean("Settings.JoinMessage");
        sendQuitMessage = this.getConfig().getBoolean("Settings.QuitMessage");
        sendJoinSubtitle = this.getConfig().getBoolean("Settings.JoinSubTitle");
        sendMessageOnJoin = this.getConfig().getBoolean("Settings.PlayerMessageOnJoin");
        // The prefix must be resolved before the other messages, because getMessage substitutes
        // the current prefix field into each of them.
        prefix = getMessage("Messages.Prefix");
        joinTitle = getMessage("Messages.JoinTitle");
        joinMessage = getMessage("Messages.JoinMessage");
        quitMessage = getMessage("Messages.QuitMessage");
        joinSubtitle = getMessage("Messages.JoinSubTitle");
        messageOnJoin = getMessage("Messages.PlayerMessageOnJoin");
        // Handlers are registered only after all fields are filled, so no event can see unset
        // messages.
        getServer().getPluginManager().registerEvents(this, this);
        getServer().getConsoleSender().sendMessage(prefix + "§7wurde §aaktiviert§8!");
    }

    @Override
    public void onDisable() {
        getServer().getConsoleSender().sendMessage(prefix + "§7wurde §cdeaktiviert§8!");
    }

    private void loadConfig() {
        // Writes the bundled default config.yml only on first run, leaving an existing file
        // untouched.
        if (Files.notExists(Paths.get(getDataFolder().toString(), "config.yml"))) saveDefaultConfig();
    }

    /**
     * Translates '&' colour codes, then inserts the prefix and turns %br% into a newline; for
     * example "&a%br%Hi" becomes "§a", a line break, then "Hi".
     */
    private String getMessage(String path) {
        return ChatColor.translateAlternateColorCodes('&', getConfig().getString(path)).replaceAll("%prefix%", prefix).replaceAll("%br%", "\n");
    }

    @EventHandler
    public void onPlayerJoin(final PlayerJoinEvent event) {
        final Player player = event.getPlayer();
        if (sendSound) player.playSound(player.getLocation(), sound, volume, pitch);
        // A null join message suppresses the broadcast entirely.
        if (!sendJoinMessage) event.setJoinMessage(null);
        else {
            String message = joinMessage;
            message = message.replaceAll("%player%", player.getName());
            message = message.replaceAll("%playerDisplay%", player.getDisplayName());
            event.setJoinMessage(message);
        }
        // Both strings are built even when only one is enabled; the disabled one is passed as null
        // so that line is left out.
        if (sendJoinTitle || sendJoinSubtitle) {
            String title = joinTitle;
            title = title.replaceAll("%player%", player.getName());
            title = title.replaceAll("%playerDisplay%", player.getDisplayName());
            String subtitle = joinSubtitle;
            subtitle = subtitle.replaceAll("%player%", player.getName());
            subtitle = subtitle.replaceAll("%playerDisplay%", player.getDisplayName());
            // Only the Paper Title object carries the configured fade-in, stay and fade-out ticks;
            // the two-argument sendTitle uses the server's default timings.
            if (isPaper()) {
                Title t = new Title(sendJoinTitle ? title : null, sendJoinSubtitle ? subtitle : null, joinTitleFadeIn, joinTitleStay, joinTitleFadeOut);
                player.sendTitle(t);
            } else player.sendTitle(sendJoinTitle ? title : null, sendJoinSubtitle ? subtitle : null);
        }
        // Sent only to the joining player, unlike the join message which the server broadcasts.
        if (sendMessageOnJoin) {
            String messageOnJoin = this.messageOnJoin;
            messageOnJoin = messageOnJoin.replaceAll("%player%", player.getName());
            messageOnJoin = messageOnJoin.replaceAll("%playerDisplay%", player.getDisplayName());
            player.sendMessage(messageOnJoin);
        }
    }

    @EventHandler
    public void onPlayerQuit(final PlayerQuitEvent event) {
        final Player player = event.getPlayer();
        // A null quit message suppresses the broadcast.
        if (!sendQuitMessage) event.setQuitMessage(null);
        else {
            String message = quitMessage;
            message = message.replaceAll("%player%", player.getName());
            message = message.replaceAll("%playerDisplay%", player.getDisplayName());
            event.setQuitMessage(message);
        }
    }

    @EventHandler
    public void onPlayerKick(final PlayerKickEvent event) {
        final Player player = event.getPlayer();
        // Kicks reuse the quit text and the same switch, so a kicked player produces the same line
        // as one who left.
        if (!sendQuitMessage) event.setLeaveMessage(null);
        else {
            String message = quitMessage;
            message = message.replaceAll("%player%", player.getName());
            message = message.replaceAll("%playerDisplay%", player.getDisplayName());
            event.setLeaveMessage(message);
        }
    }

    // Detects a Paper server by looking up one of its classes
    private boolean isPaper() {
        // Paper is recognised by whether this class name can be loaded; a ClassNotFoundException
        // selects the plain sendTitle path.
        try {
            Class<?> clazz = Class.forName("com.destroystokyo.paper.VersionHistoryManager.VersionData");
            return clazz != null;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

}
