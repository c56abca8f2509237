// Stand-in for a Minecraft server: it loads the plug-in as a server does, and its console lets typed lines act as players.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.block.BlockDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	/** Where the host prints messages to players and each change in it. */
	public final PrintStream out;
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, Player> players = new LinkedHashMap<String, Player>();
	private final Map<String, World> worlds = new HashMap<String, World>();
	private final Map<String, Object> commands;
	private final JavaPlugin plugin;
	/** The console holds every permission; its messages are printed as [console] text. */
	private final CommandSender console = new CommandSender() {
		public boolean hasPermission(Permission permission) {
			return true;
		}

		public void sendMessage(String message) {
			message("console", message);
		}
	};

	/** Reads plugin.yml through the loader, creates the plug-in's main class and enables it; its data folder is plugins/NAME under dir. */
	public Server(File dir, PrintStream out, ClassLoader loader) throws ReflectiveOperationException {
		this.out = out;
		Bukkit.server = this;
		PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
		commands = description.getCommands();
		plugin = (JavaPlugin) loader.loadClass(description.getMain()).newInstance();
		plugin.init(this, description, new File(dir, "plugins/" + description.getName()));
		plugin.onEnable();
	}

	/** Starts the server on the plug-in jar that args[0] names, in the working folder, and reads console lines until stop. */
	public static void main(String[] args) throws Exception {
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%n");
		Server server = new Server(new File("."), System.out, new URLClassLoader(new URL[] { new File(args[0]).toURI().toURL() }));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			server.line(line);
		}
		server.stop();
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public Player getPlayer(String name) {
		return players.get(name.toLowerCase());
	}

	public Player[] getOnlinePlayers() {
		return players.values().toArray(new Player[0]);
	}

	public World getWorld(String name) {
		if (!worlds.containsKey(name)) {
			worlds.put(name, new World(name));
		}
		return worlds.get(name);
	}

	/** Prints a message to NAME as [NAME] text, without its colour codes. */
	public void message(String name, String message) {
		out.println("[" + name + "] " + message.replaceAll("\u00A7.", ""));
	}

	public void stop() {
		plugin.onDisable();
	}

	/** Carries out one console line: join, reload, what the console types, or what a player types or does. */
	public void line(String line) {
		String[] words = line.trim().split(" +");
		Player player = getPlayer(words[0]);
		CommandSender sender = words[0].equals("console") ? console : player;
		try {
			if (words[0].equals("join")) {
				players.put(words[1].toLowerCase(), new Player(words[1], words.length > 2 && words[2].equals("op"), getWorld("world").getSpawnLocation()));
				out.println(words[1] + " joined");
			} else if (words[0].equals("reload")) {
				plugin.onDisable();
				plugin.onEnable();
			} else if (sender == null) {
				out.println("No such player: " + words[0]);
			} else if (words[1].startsWith("/")) {
				if (commands.containsKey(words[1].substring(1).toLowerCase())) {
					plugin.onCommand(sender, new Command(), words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
				} else {
					sender.sendMessage("Unknown command");
				}
			} else if (words[1].equals("tp")) {
				player.teleport(new Location(getWorld(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]), Double.parseDouble(words[5]),
						words.length > 7 ? Float.parseFloat(words[6]) : 0, words.length > 7 ? Float.parseFloat(words[7]) : 0));
			} else if (words[1].equals("hurt")) {
				EntityDamageEvent event = new EntityDamageEvent(player);
				HandlerList.call(event);
				if (event.isCancelled()) {
					out.println(player.getName() + " damage cancelled");
				} else {
					player.setHealth(player.getHealth() - 1);
				}
			} else if (words[1].equals("dig")) {
				Block block = player.getTargetBlock(null, 5);
				BlockDamageEvent event = new BlockDamageEvent();
				HandlerList.call(event);
				out.println(player.getName() + " digs " + block.getLocation() + (event.getInstaBreak() ? ": it breaks at once" : ": it does not break at once"));
			} else {
				out.println("Unknown line: " + line);
			}
		} catch (Exception e) {
			out.println(e);
		}
	}
}
