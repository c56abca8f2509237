// Stand-in for the Bukkit API: a flat world, solid below y=64, that prints each change to it.
package org.bukkit;

public class World {
	private final String name;
	private Location spawn;

	public World(String name) {
		this.name = name;
		spawn = new Location(this, 0, 64, 0);
	}

	public String getName() {
		return name;
	}

	public boolean isSolid(int y) {
		return y < 64;
	}

	public Location getSpawnLocation() {
		return spawn;
	}

	public boolean setSpawnLocation(int x, int y, int z) {
		spawn = new Location(this, x, y, z);
		Bukkit.server.out.println("spawn of " + spawn);
		return true;
	}

	public void setTime(long time) {
		Bukkit.server.out.println("time of " + name + " " + time);
	}

	public void strikeLightning(Location location) {
		Bukkit.server.out.println("lightning strikes " + new Location(this, location.getX(), location.getY(), location.getZ()));
	}
}
