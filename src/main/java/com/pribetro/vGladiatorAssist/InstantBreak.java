/*
 * Makes any block that any player starts to damage break at once, while this listener is
 * registered.
 */
package com.pribetro.vGladiatorAssist;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockDamageEvent;

public class InstantBreak implements Listener{
	
	@EventHandler
    public void onBlockDamage(BlockDamageEvent event){  
		event.setInstaBreak(true);
    }   
}
