/*
 * Declares the sixteen vg.* permission nodes as instance fields. Main builds a new Permissions
 * object for each lookup and passes one field to addPermission, removePermission or hasPermission.
 * Each object holds fresh Permission instances, so these calls work through node names, not object
 * identity.
 */
package com.pribetro.vGladiatorAssist;

import org.bukkit.permissions.Permission;

public class Permissions{
	
	/**
	 * Each permission is built with only a name, so it gets Bukkit's default access, held by
	 * operators only unless granted.
	 */
	public Permission canPerformHeal = new Permission("vg.heal");
    public Permission canPerformSmite = new Permission("vg.smite");
    public Permission canPerformSetHome = new Permission("vg.sethome");
    public Permission canPerformHome = new Permission("vg.home");
    public Permission canPerformKillall = new Permission("vg.killall");
    public Permission canPerformGm = new Permission("vg.gm");
    public Permission canPerformMOTD = new Permission("vg.motd");
    public Permission canPerformTime = new Permission("vg.time");
    public Permission canPerformSetSpawn = new Permission("vg.setspawn");
    public Permission canPerformSpawn = new Permission("vg.spawn");
    public Permission canPerformCi = new Permission("vg.ci");
    public Permission canPerformMagic = new Permission("vg.magic");
    public Permission canPerformHat = new Permission("vg.hat");
    public Permission canPerformInstant = new Permission("vg.instant");
    public Permission canPerformGod = new Permission("vg.god");
    public Permission canPerformTrack = new Permission("vg.track");
}
