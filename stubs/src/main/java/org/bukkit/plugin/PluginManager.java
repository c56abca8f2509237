// Stand-in for the Bukkit API: the permission nodes defined on the server, and listener registration.
package org.bukkit.plugin;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final Map<String, Permission> permissions = new HashMap<String, Permission>();

	public Permission getPermission(String name) {
		return permissions.get(name.toLowerCase());
	}

	public void addPermission(Permission permission) {
		String name = permission.getName().toLowerCase();
		if (permissions.containsKey(name)) {
			throw new IllegalArgumentException("The permission " + name + " is already defined!");
		}
		permissions.put(name, permission);
	}

	public void removePermission(Permission permission) {
		permissions.remove(permission.getName().toLowerCase());
	}

	/**
	 * Ignores the plugin argument, which Bukkit uses to file the listener and to refuse a disabled
	 * plug-in.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		HandlerList.register(listener);
	}
}
