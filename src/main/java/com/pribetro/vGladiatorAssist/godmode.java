package com.pribetro.vGladiatorAssist;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;

/**
 * Cancels all damage to every player, not just the one who ran the command, while registered.
 */
public class godmode implements Listener{
	public static Main main;
	@EventHandler(ignoreCancelled = true)
    public void onPlayerDamageEvent(EntityDamageEvent evt) {
	 	Entity ent = evt.getEntity();
	    if (ent instanceof Player) {
	        // Main.god decides for damage that nothing has cancelled yet, even if the listener stays registered.
	        if (Main.god == true) {
	            evt.setCancelled(true);
	        }
	        else if (Main.god == false) {
	        	evt.setCancelled(false);
	        }
	    }
	}
}
