/*
 * Serves as the plugin's entry point: it registers the vg.* permissions on enable, removes them on
 * disable, and answers player commands in onCommand. Each command branch checks one Permissions
 * field, then acts on the sender, a named target, the world or the config. The instant and god
 * branches flip static flags and register or unregister the shared InstantBreak and godmode
 * listeners, so those effects reach every player, not only the sender. Homes and the MOTD live in
 * the plugin config, which is saved after sethome and on disable.
 */
package com.pribetro.vGladiatorAssist;

import java.util.Arrays;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	/**
	 * A shared logger looked up by name, used only for the enable and disable lines.
	 */
	Logger logger = Logger.getLogger("Minecraft");
    /**
     * These listener instances are used once each, and registerEvents and
     * HandlerList.unregisterAll always receive these same objects, which is how toggling off
     * removes exactly the handlers that toggling on added.
     */
    public final InstantBreak ib = new InstantBreak();
    public final godmode gm = new godmode();
    /**
     * These static toggles are shared by every player; godmode reads god on each damage event,
     * while instant only decides which way the next /instant goes.
     */
    public static boolean instant = false;
	public static boolean god = false;
	@Override
	public void onDisable() {
		// Removes the same sixteen names that onEnable added; each call builds a fresh Permissions
		// object, and removal matches by permission name, so a new instance still finds the
		// registered one.
		PluginDescriptionFile pdfFile = this.getDescription();
    	logger.info(pdfFile.getName() + " Has Been Disabled With [0] Errors...");
        this.getServer().getPluginManager().removePermission(new Permissions().canPerformHeal);
    	this.getServer().getPluginManager().removePermission(new Permissions().canPerformSmite);
    	this.getServer().getPluginManager().removePermission(new Permissions().canPerformMOTD);
    	this.getServer().getPluginManager().removePermission(new Permissions().canPerformKillall);
    	this.getServer().getPluginManager().removePermission(new Permissions().canPerformHome);
    	this.getServer().getPluginManager().removePermission(new Permissions().canPerformSetHome);
    	this.getServer().getPluginManager().removePermission(new Permissions().canPerformGm);
    	this.getServer().getPluginManager().removePermission(new Permissions().canPerformTime);
    	this.getServer().getPluginManager().removePermission(new Permissions().canPerformSetSpawn);
    	this.getServer().getPluginManager().removePermission(new Permissions().canPerformSpawn);
    	this.getServer().getPluginManager().removePermission(new Permissions().canPerformCi);
    	this.getServer().getPluginManager().removePermission(new Permissions().canPerformMagic);
    	this.getServer().getPluginManager().removePermission(new Permissions().canPerformHat);
    	this.getServer().getPluginManager().removePermission(new Permissions().canPerformInstant);
    	this.getServer().getPluginManager().removePermission(new Permissions().canPerformGod);
    	this.getServer().getPluginManager().removePermission(new Permissions().canPerformTrack);
    	// Writes the in-memory config to disk, including any homes set since the last save.
    	saveConfig();
	}

	@Override
	public void onEnable() {
	  	PluginDescriptionFile pdfFile = this.getDescription();
    	logger.info(pdfFile.getName() + " Version " + pdfFile.getVersion() + " Has Been Enabled With [0] Errors...");
    	// Fills keys missing from the data-folder config with the defaults bundled in the jar, and
    	// saving right away puts keys such as MOTD on disk.
    	this.getConfig().options().copyDefaults(true);
    	saveConfig();
    	PluginManager pm = this.getServer().getPluginManager();
    	// Registering a name that is already registered throws, so a re-enable depends on
    	// onDisable having removed all sixteen names first.
    	pm.addPermission(new Permissions().canPerformHeal);
    	pm.addPermission(new Permissions().canPerformSmite);
    	pm.addPermission(new Permissions().canPerformMOTD);
    	pm.addPermission(new Permissions().canPerformKillall);
    	pm.addPermission(new Permissions().canPerformHome);
    	pm.addPermission(new Permissions().canPerformSetHome);
    	pm.addPermission(new Permissions().canPerformGm);
    	pm.addPermission(new Permissions().canPerformTime);
    	pm.addPermission(new Permissions().canPerformSetSpawn);
    	pm.addPermission(new Permissions().canPerformSpawn);
    	pm.addPermission(new Permissions().canPerformCi);
    	pm.addPermission(new Permissions().canPerformMagic);
    	pm.addPermission(new Permissions().canPerformHat);
    	pm.addPermission(new Permissions().canPerformInstant);
    	pm.addPermission(new Permissions().canPerformGod);
    	pm.addPermission(new Permissions().canPerformTrack);
	}
	/**
	 * Deprecation is suppressed for the name-based getPlayer lookups and the getTargetBlock
	 * overload used below.
	 */
	@SuppressWarnings("deprecation")
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		// Every branch casts to Player and uses the sender's location or world, so console and
		// other non-player senders are turned away here, returning true so no usage text is
		// printed.
		if (!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.RED + "Only a player can use the mighty Gladiator's commands");
			return true;
		}
		Player player = (Player) sender;
		World world = player.getWorld();
			
			// Branches are chosen by the label the sender typed, not by cmd.getName(), so a
			// command reached through an alias matches no branch and falls through to the final
			// return true.
			if (commandLabel.equalsIgnoreCase("heal")) { //Heal Command
				if (sender.hasPermission(new Permissions().canPerformHeal)) {
					// With no argument the sender is healed, and with one argument the named
					// online player is healed; two or more arguments match neither branch, so
					// nothing happens and no message is sent.
					if (args.length == 0) {
						
						// Clearing fire ticks along with restoring health stops any burning that
						// is still going on.
						player.setHealth(20);
						player.setFireTicks(0);
						player.sendMessage(ChatColor.GREEN + "Your health has been assisted by the mighty GLADIATORS!!!");
						
					}
					else if (args.length == 1) {
						
						// A name lookup can match a partial name, so the target may differ from
						// args[0] as typed; null means no online match.
						if (player.getServer().getPlayer(args[0]) != null) {
							Player targetPlayer = player.getServer().getPlayer(args[0]);
							targetPlayer.setHealth(20);
							targetPlayer.setFireTicks(0);
							targetPlayer.sendMessage(ChatColor.GREEN + "Your health has been assisted by the mighty GLADIATORS!!!");
						}
						else {
							player.sendMessage(ChatColor.RED + "Player Not Online");
						}
					}
				}
				else if (!sender.hasPermission(new Permissions().canPerformHeal)) {
					player.sendMessage(ChatColor.RED + "Sorry, you do not have the mighty Gladiator's permission");
				}
			}
			else if (commandLabel.equalsIgnoreCase("instant")) { //Instant Break Command
				if (sender.hasPermission(new Permissions().canPerformInstant)) {
					// Flips the server-wide flag, so one player's /instant switches instant
					// breaking on or off for everyone.
					instant = !instant;
					if (instant == true) {
						
						player.sendMessage(ChatColor.GREEN + "Gladiator Hands Activated!");
						PluginManager pm = this.getServer().getPluginManager();
						// Once registered, InstantBreak sets insta-break on every
						// BlockDamageEvent, whoever causes it.
						pm.registerEvents(ib, this);
					}
					else {
						// Removes only ib's handlers and leaves the godmode listener as it was.
						HandlerList.unregisterAll(ib);
						player.sendMessage(ChatColor.RED + "Bye Bye mighty hands :(");
					}
				}
				else if (!sender.hasPermission(new Permissions().canPerformInstant)) {
					player.sendMessage(ChatColor.RED + "Sorry, you do not have the mighty Gladiator's permission");
				}
			}
			else if (commandLabel.equalsIgnoreCase("smite")) { //Smite Command
				if (sender.hasPermission(new Permissions().canPerformSmite)) {
					if (args.length == 0) {
						// A null transparent set means only air is seen through; the block the
						// sender looks at, up to 50 blocks away, is struck.
						Block block = player.getTargetBlock(null, 50);
						Location location = block.getLocation();
						world.strikeLightning(location);
						
					}
					else if (args.length == 1) {
						// Lightning strikes in the target's own world, which may differ from the
						// sender's.
						if (player.getServer().getPlayer(args[0]) != null) {
							Player targetplayer = getServer().getPlayer(args[0]);
							Location location = targetplayer.getLocation();
							targetplayer.getWorld().strikeLightning(location);
							player.sendMessage(ChatColor.GREEN + "You Just Smited: " + ChatColor.AQUA + targetplayer.getName());
							targetplayer.sendMessage(ChatColor.GREEN + "You Have Been Smited by a GLADIATOR!!!!");
						}
						else {
							player.sendMessage(ChatColor.RED + "Player Not Found!");
						}
					}
				}
				else if (!sender.hasPermission(new Permissions().canPerformSmite)) {
					player.sendMessage(ChatColor.RED + "Sorry, you do not have the mighty Gladiator's permission");
				}
			}
			else if (commandLabel.equalsIgnoreCase("killall")) { //Kill All Command
				if (sender.hasPermission(new Permissions().canPerformKillall)) {
					// getOnlinePlayers returns an array in this API, hence the list wrapper; the
					// loop sets health to 0 for everyone online, the sender included.
					List<Player> onlineplayers = Arrays.asList(Bukkit.getServer().getOnlinePlayers());
						for (Player players : onlineplayers) {
							players.setHealth(0);
						}
				}
				else if (!sender.hasPermission(new Permissions().canPerformKillall)) {
					player.sendMessage(ChatColor.RED + "Sorry, you do not have the mighty Gladiator's permission");
				}
			}
			else if (commandLabel.equalsIgnoreCase("time")) { //Time Command
				if (sender.hasPermission(new Permissions().canPerformTime)) {
					// Only exactly one argument is accepted; day and night match ignoring case,
					// and anything else shows the syntax line.
					if (args.length == 1) {
						if (args[0].equalsIgnoreCase("day")) {
							// Changes only the sender's current world, not every world on the
							// server.
							world.setTime(24000);
							player.sendMessage(ChatColor.GREEN + "Time set to:" + ChatColor.GOLD + " day");
						}
						else if (args[0].equalsIgnoreCase("night")) {
							world.setTime(13000);
							player.sendMessage(ChatColor.GREEN + "Time set to:" + ChatColor.GOLD + " night");
						}
						else {
							player.sendMessage(ChatColor.RED + "Incorrect Syntax! [Time: Night , Day]");
						}
					}
					else {
						player.sendMessage(ChatColor.RED + "Incorrect Syntax! [Time: Night , Day]");
					}
				}
				else if (!sender.hasPermission(new Permissions().canPerformTime)) {
					player.sendMessage(ChatColor.RED + "Sorry, you do not have the mighty Gladiator's permission");
				}

			}
			else if (commandLabel.equalsIgnoreCase("gm")) { //GM Command
				if (sender.hasPermission(new Permissions().canPerformGm)) {
					if (args.length == 1) {
						// The digit 0 maps to survival, 1 to creative and 2 to adventure; only the
						// sender's own game mode changes.
						if (args[0].equalsIgnoreCase("1")) {
							player.setGameMode(GameMode.CREATIVE);
						}
						else if (args[0].equalsIgnoreCase("2")) {
							player.setGameMode(GameMode.ADVENTURE);
						}
						else if (args[0].equalsIgnoreCase("0")) {
							player.setGameMode(GameMode.SURVIVAL);
						}
						else {
							player.sendMessage(ChatColor.RED + "Incorrect Syntax! [gm: 0 [SURVIVAL] , 1 [CREATIVE] , 2 [ADVENTURE]");
						}
					}
					else {
						player.sendMessage(ChatColor.RED + "Incorrect Syntax! [gm: 0 [SURVIVAL] , 1 [CREATIVE] , 2 [ADVENTURE]");
					}
				}
				else if (!sender.hasPermission(new Permissions().canPerformGm)) {
					player.sendMessage(ChatColor.RED + "Sorry, you do not have the mighty Gladiator's permission");
				}
			}	
			else if (commandLabel.equalsIgnoreCase("motd")) { //MOTD Command
				if (sender.hasPermission(new Permissions().canPerformMOTD)) {
					// Reads the MOTD key from the loaded config on each call.
					player.sendMessage(ChatColor.GOLD + "[MOTD] " + ChatColor.WHITE + this.getConfig().getString("MOTD"));
				}
				else if (!sender.hasPermission(new Permissions().canPerformMOTD)) {
					player.sendMessage(ChatColor.RED + "Sorry, you do not have the mighty Gladiator's permission");
				}
			}
			else if (commandLabel.equalsIgnoreCase("sethome")) { //SetHome Command
				if (sender.hasPermission(new Permissions().canPerformSetHome)) {
					
					// The dotted keys nest, so the section "Home: <name>" gets x, y and z
					// children, which /home checks for. For example, standing at 10.7, 64.0, -3.2
					// stores 10, 64, -4, because block coordinates round down.
					this.getConfig().set("Home: "+ player.getName() + ".x", player.getLocation().getBlockX());
					this.getConfig().set("Home: "+ player.getName() + ".y", player.getLocation().getBlockY());
					this.getConfig().set("Home: "+ player.getName() + ".z", player.getLocation().getBlockZ());
					player.sendMessage(ChatColor.RED + "Home Set At: " + ChatColor.AQUA + "(X: " + player.getLocation().getBlockX() + " , " + "Y: " + player.getLocation().getBlockY() + " , " + "Z: " + player.getLocation().getBlockZ() + ")");
				
					// Saved right away rather than waiting for onDisable.
					saveConfig();
				}
				else if (!sender.hasPermission(new Permissions().canPerformSetHome)) {
					player.sendMessage(ChatColor.RED + "Sorry, you do not have the mighty Gladiator's permission");
				}
			}
			else if (commandLabel.equalsIgnoreCase("home")) { //Home Command
				if (sender.hasPermission(new Permissions().canPerformHome)) {
					// Checks for the parent section written by /sethome; without this check,
					// getInt would give 0 for each axis.
					if (!this.getConfig().contains("Home: "+ player.getName())) {
						player.sendMessage(ChatColor.RED + "You have no home yet! Set one with /sethome");
						return true;
					}
					int x = this.getConfig().getInt("Home: "+ player.getName() + ".x");
					int y = this.getConfig().getInt("Home: "+ player.getName() + ".y");
					int z = this.getConfig().getInt("Home: "+ player.getName() + ".z");
					// The world is not stored with the home, so the sender lands at those block
					// coordinates in whatever world they are in now, at the block's corner rather
					// than its centre.
					player.teleport(new Location(player.getWorld(), x, y, z));
					player.sendMessage(ChatColor.GREEN + "Teleported to your home!");
				}
				else if (!sender.hasPermission(new Permissions().canPerformHome)) {
					player.sendMessage(ChatColor.RED + "Sorry, you do not have the mighty Gladiator's permission");
				}
			}		
			else if (commandLabel.equalsIgnoreCase("setspawn")) { //Setspawn Command
				if (sender.hasPermission(new Permissions().canPerformSetSpawn)) {
					// Sets the spawn of the sender's current world to their block coordinates;
					// /spawn reads it back per world.
					player.getWorld().setSpawnLocation(player.getLocation().getBlockX(), player.getLocation().getBlockY(), player.getLocation().getBlockZ());
					player.sendMessage(ChatColor.RED + "Spawn Set At: " + ChatColor.AQUA + "(X: " + player.getLocation().getBlockX() + " , " + "Y: " + player.getLocation().getBlockY() + " , " + "Z: " + player.getLocation().getBlockZ() + ")");
				}
				else if (!sender.hasPermission(new Permissions().canPerformSetSpawn)) {
					player.sendMessage(ChatColor.RED + "Sorry, you do not have the mighty Gladiator's permission");
				}
			}
			else if (commandLabel.equalsIgnoreCase("spawn")) { //Spawn Command
				if (sender.hasPermission(new Permissions().canPerformSpawn)) {
					// Uses the world the sender is in now, so each world keeps its own spawn.
					player.teleport(player.getWorld().getSpawnLocation());
					player.sendMessage(ChatColor.GREEN + "Teleporting to Spawn!");
				}
				else if (!sender.hasPermission(new Permissions().canPerformSpawn)) {
					player.sendMessage(ChatColor.RED + "Sorry, you do not have the mighty Gladiator's permission");
				}				
			}
			else if (commandLabel.equalsIgnoreCase("god")) { //God Command
				if (sender.hasPermission(new Permissions().canPerformGod)) {
					
					// Server-wide like /instant: while god is true, godmode cancels damage to
					// every player, not just the sender.
					god = !god;
					if (god == true) {
						// Only the sender is healed to full as god mode starts; other players keep
						// their current health.
						player.setHealth(20);
						player.sendMessage(ChatColor.GREEN + "God Mode Activated!");
						PluginManager pm = this.getServer().getPluginManager();
						pm.registerEvents(gm, this);
					}
					else {
						// Only gm's handlers are removed, so instant breaking stays as it was.
						HandlerList.unregisterAll(gm);
						player.sendMessage(ChatColor.RED + "Bye Bye God Powers :(");
					}
				}
				else if (!sender.hasPermission(new Permissions().canPerformGod)) {
					player.sendMessage(ChatColor.RED + "Sorry, you do not have the mighty Gladiator's permission");
				}				
			}
		// Always returns true, so Bukkit never shows the plugin.yml usage text, even when a syntax
		// case above prints nothing.
		return true;
	}
}
