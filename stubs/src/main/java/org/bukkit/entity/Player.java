// Stand-in for the Bukkit API: a player of the console server, who is an operator or not.
package org.bukkit.entity;

import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.permissions.Permission;

public class Player implements Entity, CommandSender {
	private final String name;
	private final boolean op;
	private Location location;
	private double health = 20;

	public Player(String name, boolean op, Location location) {
		this.name = name;
		this.op = op;
		this.location = location;
	}

	public String getName() {
		return name;
	}

	/** Every node defaults to operators only, and nothing grants one to anybody else. */
	@Override
	public boolean hasPermission(Permission permission) {
		return op;
	}

	public void sendMessage(String message) {
		getServer().message(name, message);
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public World getWorld() {
		return location.getWorld();
	}

	public Location getLocation() {
		return location;
	}

	public double getHealth() {
		return health;
	}

	public void setHealth(double health) {
		this.health = health;
		getServer().out.println(name + " health " + health);
	}

	public void setFireTicks(int ticks) {
		getServer().out.println(name + " fire ticks " + ticks);
	}

	public void setGameMode(GameMode mode) {
		getServer().out.println(name + " game mode " + mode);
	}

	public boolean teleport(Location to) {
		location = to;
		getServer().out.println(name + " teleported to " + to);
		return true;
	}

	/** Follows the line of sight from the eyes, by yaw and pitch, to the first solid block within the distance, else the last block checked. */
	public Block getTargetBlock(Set<?> transparent, int maxDistance) {
		double yaw = Math.toRadians(location.getYaw()), pitch = Math.toRadians(location.getPitch());
		Location at;
		double distance = 0;
		do {
			at = new Location(getWorld(), location.getX() - Math.sin(yaw) * Math.cos(pitch) * distance, location.getY() + 1.62 - Math.sin(pitch) * distance, location.getZ() + Math.cos(yaw) * Math.cos(pitch) * distance);
			distance += 0.05;
		} while (distance <= maxDistance && !getWorld().isSolid(at.getBlockY()));
		return new Block(at);
	}
}
