// Stand-in for the Bukkit API: a player starts breaking a block.
package org.bukkit.event.block;

public class BlockDamageEvent {
	private boolean instaBreak;

	public boolean getInstaBreak() {
		return instaBreak;
	}

	public void setInstaBreak(boolean instaBreak) {
		this.instaBreak = instaBreak;
	}
}
