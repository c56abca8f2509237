package com.pribetro.vGladiatorAssist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
		server = new Server(folder.getRoot(), new PrintStream(out, true), getClass().getClassLoader());
		run("join Steve op", "join Alex");
	}

	private String run(String... lines) {
		out.reset();
		for (String line : lines) {
			server.line(line);
		}
		return out.toString();
	}

	private String config() throws Exception {
		return new String(Files.readAllBytes(new File(folder.getRoot(), "plugins/vGladiatorAssist/config.yml").toPath()), StandardCharsets.UTF_8);
	}

	@Test
	public void enableWritesDefaultMotdAndAddsNodes() throws Exception {
		assertTrue(config().contains("MOTD: Welcome, mighty Gladiators!"));
		assertNotNull(server.getPluginManager().getPermission("vg.heal"));
		assertNotNull(server.getPluginManager().getPermission("vg.track"));
	}

	@Test
	public void reloadKeepsSavedHome() {
		String output = run("Steve tp world 3 70 -4", "Steve /sethome", "reload", "Steve /spawn", "Steve /home");
		assertFalse(output, output.contains("Exception"));
		assertTrue(output.endsWith("Steve teleported to world 3 70 -4\n[Steve] Teleported to your home!\n"));
	}
}
