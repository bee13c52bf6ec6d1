/*
 * On join, sets a player's stored nickname plus a reset as the display name. It reads the
 * nicknames through a static plugin reference that the constructor sets when onEnable creates it.
 */
package com.qualabex.colorchatplus;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerJoin implements Listener {
	static ColorChatPlus plugin;
	  
	public PlayerJoin(final ColorChatPlus instance) {
        plugin = instance;
    }

	@EventHandler
	public void onJoin(final PlayerJoinEvent event){
		if(plugin.nicknames.getString(event.getPlayer().getName()) != null){
			event.getPlayer().setDisplayName((plugin.nicknames.getString(event.getPlayer().getName())) + ChatColor.RESET);
		}
	}

}
