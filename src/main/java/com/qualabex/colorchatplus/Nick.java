/*
 * Handles /nick. The arguments are joined with single spaces and & is turned into §. The result is
 * stored under the player's name in the plugin's shared nicknames configuration, nicknames.yml is
 * written at once, and the nickname is applied as the display name with a trailing reset. The
 * plugin reference is static and set by the constructor, so all instances share it.
 */
package com.qualabex.colorchatplus;

import java.io.IOException;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class Nick implements CommandExecutor {
	static ColorChatPlus plugin;
	  
	  public Nick(final ColorChatPlus instance) {
	        plugin = instance;
	   }
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if ( (sender instanceof Player) == false ) {
            sender.sendMessage(ChatColor.RED + "Only players can get nicknames!");
            return true;
        }
		Player player = (Player) sender;
		if (cmd.getName().equalsIgnoreCase("nick") && player.hasPermission("colorchat.nick") == true) {
			if(args.length == 0){
				player.sendMessage(ChatColor.RED + "Usage /Nick <NickName>");
				// Returning false also makes Bukkit print the usage from plugin.yml.
				return false;
			}
			String nick = "";
			for(String arg : args){
				nick = nick + arg + " ";
			}
			// Removes the trailing space added by the loop: args ["a","b"] give "a b " and then "a
			// b". Non-empty args are guaranteed above.
			nick = nick.substring(0, nick.length() - 1);
			// replaceAll takes a regex, but & has no special meaning there.
			nick = nick.replaceAll("&", "§");
			player.sendMessage(ChatColor.GREEN + "You have changed your nickname to " + ChatColor.WHITE + nick);
			
			plugin.nicknames.set(player.getName(), nick);
			try {
				plugin.nicknames.save(plugin.nicknamesFile);
			} catch (IOException e) {
				e.printStackTrace();
			}
			player.getPlayer().setDisplayName(plugin.nicknames.getString(player.getPlayer().getName()) + ChatColor.RESET);
			return true;
		}else{
			player.sendMessage(ChatColor.RED + "You do not have permission to use that command!");
		}

		return false;
	}
	@EventHandler
	public void onPlayerChat(AsyncPlayerChatEvent e){
		if(plugin.nicknames.getString(e.getPlayer().getName()) != null){
			e.getPlayer().setDisplayName((plugin.nicknames.getString(e.getPlayer().getName())) + ChatColor.RESET);
		}
	}

}
