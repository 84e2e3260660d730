/*
 * Runs the plugin through the stub server and checks what it prints. Each test feeds commands on
 * standard input and captures standard output. The server loads the plugin named in plugin.yml,
 * enables it with a fresh temporary plugins folder, and replays join, quit and kick lines until
 * stop or the end of input. It then disables the plugin.
 */
package eu.jalterel.sjal;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class SimpleJoinAndLeaveTest {

    /**
     * ON and OFF open and close every run, JOIN is what Alice sees on joining, and LEFT is a whole
     * run with only her leave broadcast.
     */
    private static final String PREFIX = "§6[SJAL] ", ON = PREFIX + "§7wurde §aaktiviert§8!\n", OFF = PREFIX + "§7wurde §cdeaktiviert§8!\n",
            JOIN = ON + "Alice hears LEVEL_UP 1.0 1.0\nAlice sees §aWillkommen / §7Alice\nAlice reads " + PREFIX + "§7Hallo Alice!\n§7Viel Spaß!\n",
            LEFT = ON + PREFIX + "§cAlice §7ist gegangen\n" + OFF;

    @Rule
    public TemporaryFolder plugins = new TemporaryFolder();

    private String run(String input) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream console = System.out;
        System.setIn(new ByteArrayInputStream(input.getBytes()));
        // UTF-8 on both ends keeps the § colour sign intact for the string comparisons.
        System.setOut(new PrintStream(out, true, "UTF-8"));
        try {
            Server.main(new String[] {plugins.getRoot().getPath()});
        } finally {
            // Restored in finally so that a failing run still leaves JUnit its console.
            System.setOut(console);
        }
        return out.toString("UTF-8");
    }

    @Test
    public void enable() throws Exception {
        assertTrue(run("").startsWith(ON));
        assertTrue(new File(plugins.getRoot(), "SimpleJoinAndLeave/config.yml").isFile());
    }

    @Test
    public void join() throws Exception {
        assertEquals(JOIN + PREFIX + "§aAlice §7ist beigetreten\n" + OFF, run("join Alice"));
    }

    @Test
    public void quit() throws Exception {
        assertEquals(LEFT, run("quit Alice"));
    }

    @Test
    public void kick() throws Exception {
        // Stop ends the run, so the join after it is never read.
        assertEquals(LEFT, run("kick Alice\nstop\njoin Alice"));
    }

    @Test
    public void disable() throws Exception {
        assertTrue(run("").endsWith(OFF));
    }

    // Messages off, an unknown sound and no sound switch in the config made on the first start.
    @Test
    public void keptConfigIsRead() throws Exception {
        Path config = plugins.getRoot().toPath().resolve("SimpleJoinAndLeave/config.yml");
        run("");
        // Sets every Message key to false and turns the switched LEVEL_UP entry into a bare
        // unknown Value, yet the expected output still has the LEVEL_UP sound and no broadcasts.
        Files.write(config, new String(Files.readAllBytes(config), "UTF-8").replace("Message: true", "Message: false").replace("Activated: true\n    Value: LEVEL_UP", "Value: NOPE").getBytes("UTF-8"));
        assertEquals(JOIN + OFF, run("join Alice\nquit Alice\nkick Alice"));
    }

}
