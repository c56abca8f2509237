/*
 * Drives the plug-in end to end through the console server stub: run types lines into Server.line
 * and returns what the last one printed, so each assertion compares exact console output with
 * colour codes stripped. start builds a fresh server over a temporary folder, which enables the
 * plug-in, then joins Steve as an operator and Alex as a plain player. restart disables the
 * plug-in and starts over on the same folder, so only config.yml carries state across.
 */
package com.pribetro.vGladiatorAssist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Each job as typed into the console server, which loads the plug-in from plugin.yml as it does from the jar.
 */
public class MainTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;

	@Before
	public void start() throws Exception {
		// The constructor makes this server the one Bukkit.getServer returns and enables the
		// plug-in, whose enable writes config.yml under the temporary folder.
		server = new Server(folder.getRoot(), new PrintStream(out, true), getClass().getClassLoader());
		// Players are looked up by lower-cased name, so later lines can name Alex as alex; only
		// Steve has op, which is why Alex is refused every command.
		run("join Steve op", "join Alex");
	}

	/** Types the lines into the console and answers what the last one printed. */
	private String run(String... lines) {
		for (String line : lines) {
			out.reset();
			server.line(line);
		}
		return out.toString();
	}

	/**
	 * The new server replaces Bukkit's current one and both players join again at the world spawn,
	 * so only config.yml carries over.
	 */
	private void restart() throws Exception {
		server.stop();
		start();
	}

	private File configFile() {
		return new File(folder.getRoot(), "plugins/vGladiatorAssist/config.yml");
	}

	private String config() throws Exception {
		return new String(Files.readAllBytes(configFile().toPath()), StandardCharsets.UTF_8);
	}

	@Test
	public void enableWritesDefaultMotdAndAddsNodes() throws Exception {
		assertTrue(config().contains("MOTD: Welcome, mighty Gladiators!"));
		assertNotNull(server.getPluginManager().getPermission("vg.heal"));
		assertNotNull(server.getPluginManager().getPermission("vg.track"));
	}

	@Test
	public void reloadKeepsSavedHome() {
		run("Steve tp world 3 70 -4", "Steve /sethome");
		assertEquals("", run("reload"));
		// The /spawn moves Steve off his home first; only the /home output is compared, which
		// shows the home was read back after the reload.
		assertEquals("Steve teleported to world 3 70 -4\n[Steve] Teleported to your home!\n", run("Steve /spawn", "Steve /home"));
	}

	@Test
	public void healHealsSenderOrNamedPlayer() {
		assertEquals("Steve health 20.0\nSteve fire ticks 0\n[Steve] Your health has been assisted by the mighty GLADIATORS!!!\n", run("Steve /heal"));
		assertEquals("Alex health 20.0\nAlex fire ticks 0\n[Alex] Your health has been assisted by the mighty GLADIATORS!!!\n", run("Steve /heal alex"));
		assertEquals("[Steve] Player Not Online\n", run("Steve /heal Nobody"));
		assertEquals("[console] Only a player can use the mighty Gladiator's commands\n", run("console /heal alex"));
	}

	@Test
	public void instantTogglesInstantBreakingForEveryone() {
		assertEquals("[Steve] Gladiator Hands Activated!\n", run("Steve /instant"));
		// Only the ending is checked, since the dug block depends on where Alex stands and looks;
		// Alex digging shows that Steve's toggle reaches other players.
		assertTrue(run("Alex dig").endsWith(": it breaks at once\n"));
		assertEquals("[Steve] Bye Bye mighty hands :(\n", run("Steve /instant"));
		assertTrue(run("Alex dig").endsWith(": it does not break at once\n"));
	}

	@Test
	public void smiteStrikesTargetBlockOrNamedPlayerInHisWorld() {
		// Standing at y 64 with pitch 90, the eyes are at 65.62 and the sight line goes straight
		// down in 0.05 steps until its y drops below 64, at 63.97, so the struck block is 0 63 0.
		assertEquals("lightning strikes world 0 63 0\n", run("Steve tp world 0 64 0 0 90", "Steve /smite"));
		assertEquals("lightning strikes nether 10 64 10\n[Steve] You Just Smited: Alex\n[Alex] You Have Been Smited by a GLADIATOR!!!!\n",
				run("Alex tp nether 10 64 10", "Steve /smite alex"));
		assertEquals("[Steve] Player Not Found!\n", run("Steve /smite Nobody"));
	}

	@Test
	public void killallKillsEveryoneWithSender() {
		// The sender dies too, and the lines come in join order.
		assertEquals("Steve health 0.0\nAlex health 0.0\n", run("Steve /killall"));
	}

	@Test
	public void timeSetsDayOrNight() {
		assertEquals("time of world 24000\n[Steve] Time set to: day\n", run("Steve /time day"));
		assertEquals("time of world 13000\n[Steve] Time set to: night\n", run("Steve /time NIGHT"));
		assertEquals("[Steve] Incorrect Syntax! [Time: Night , Day]\n", run("Steve /time noon"));
		assertEquals("[Steve] Incorrect Syntax! [Time: Night , Day]\n", run("Steve /time"));
	}

	@Test
	public void gmSetsGameMode() {
		assertEquals("Steve game mode SURVIVAL\n", run("Steve /gm 0"));
		assertEquals("Steve game mode CREATIVE\n", run("Steve /gm 1"));
		assertEquals("Steve game mode ADVENTURE\n", run("Steve /gm 2"));
		assertEquals("[Steve] Incorrect Syntax! [gm: 0 [SURVIVAL] , 1 [CREATIVE] , 2 [ADVENTURE]\n", run("Steve /gm creative"));
		assertEquals("[Steve] Incorrect Syntax! [gm: 0 [SURVIVAL] , 1 [CREATIVE] , 2 [ADVENTURE]\n", run("Steve /gm"));
	}

	@Test
	public void motdShowsConfigMotdAsEdited() throws Exception {
		assertEquals("[Steve] [MOTD] Welcome, mighty Gladiators!\n", run("Steve /motd"));
		server.stop();
		// Written while the plug-in is stopped, so the next start reads this MOTD from the file in
		// place of the default.
		Files.write(configFile().toPath(), "MOTD: Edited\n".getBytes(StandardCharsets.UTF_8));
		start();
		assertEquals("[Steve] [MOTD] Edited\n", run("Steve /motd"));
	}

	@Test
	public void homeIsSavedAtOnceAndKeptOverRestart() throws Exception {
		assertEquals("[Steve] You have no home yet! Set one with /sethome\n", run("Steve /home"));
		// Block coordinates floor each value, so 3.5 70 -3.5 becomes 3, 70, -4.
		assertEquals("[Steve] Home Set At: (X: 3 , Y: 70 , Z: -4)\n", run("Steve tp world 3.5 70 -3.5", "Steve /sethome"));
		// The home is in the file before any stop; the key holds a colon and a space, so it is
		// expected quoted.
		assertTrue(config().contains("'Home: Steve':\n  x: 3\n  y: 70\n  z: -4\n"));
		restart();
		assertEquals("Steve teleported to world 3 70 -4\n[Steve] Teleported to your home!\n", run("Steve /home"));
	}

	@Test
	public void setspawnThenSpawn() {
		assertEquals("spawn of world 5 64 6\n[Steve] Spawn Set At: (X: 5 , Y: 64 , Z: 6)\n", run("Steve tp world 5 64 6", "Steve /setspawn"));
		assertEquals("Steve teleported to world 5 64 6\n[Steve] Teleporting to Spawn!\n", run("Steve tp world 9 64 9", "Steve /spawn"));
	}

	@Test
	public void godTogglesDamageForEveryone() {
		assertEquals("Steve health 20.0\n[Steve] God Mode Activated!\n", run("Steve /god"));
		assertEquals("Alex damage cancelled\n", run("Alex hurt"));
		assertEquals("[Steve] Bye Bye God Powers :(\n", run("Steve /god"));
		// With god mode off, Alex takes the console's one point of damage: 20 - 1 = 19.
		assertEquals("Alex health 19.0\n", run("Alex hurt"));
	}

	@Test
	public void playerWithoutOpIsRefusedEveryCommand() {
		for (String command : new String[] { "heal", "instant", "smite", "killall", "time day", "gm 1", "motd", "sethome", "home", "setspawn", "spawn", "god" }) {
			assertEquals(command, "[Alex] Sorry, you do not have the mighty Gladiator's permission\n", run("Alex /" + command));
		}
	}
}
