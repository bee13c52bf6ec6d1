/*
 * Keeps a chat color/format code and a nickname for each player name in two YAML configurations,
 * which are loaded as the plugin's fields are initialized, and applies them. onPlayerChat puts the
 * player's code in front of each allowed message, and onJoin sets the stored nickname as the
 * display name. onCommand handles the /ColorChat command: "set <color> [format]" is turned into an
 * & code that changeColor keeps in memory, and there are also list, reset and reload subcommands.
 * chatCodes and nicknames are shared state that Nick and PlayerJoin also read through the plugin
 * instance; they are written to disk by loadConfiguration, reload, onDisable and Nick.
 */
package com.qualabex.colorchatplus;

import java.io.File;
import java.io.IOException;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public final class ColorChatPlus extends JavaPlugin implements Listener{
	/**
	 * Named logger shared with the server; here it is used only by onDisable to report whether
	 * saving worked.
	 */
	public final Logger logger = Logger.getLogger("Minecraft");
	
	File config = new File(this.getDataFolder(), "config.yml");
	File nicknamesFile = new File(this.getDataFolder(), "nicknames.yml");
	/**
	 * Keys are player names and values are nicknames in which & has already been replaced by §
	 * (see Nick). A missing file gives an empty configuration rather than an error.
	 */
	FileConfiguration nicknames = YamlConfiguration.loadConfiguration(nicknamesFile);
	File chatCodesFile = new File(this.getDataFolder(), "colorchat.yml");
	/**
	 * Keys are player names and values are raw & codes such as "&c" or "&c&l"; they are only
	 * turned into § when displayed or applied in chat.
	 */
	FileConfiguration chatCodes = YamlConfiguration.loadConfiguration(chatCodesFile);
	
	
	

	/**
	 * Changes only the in-memory configuration; nothing is written to colorchat.yml until reload,
	 * loadConfiguration or onDisable. The confirmation shows the code applied to the word itself,
	 * so "&c&l" gives "§c§lthis.".
	 */
	public void changeColor(final String colorcode, final Player player){
		chatCodes.set(player.getName(), colorcode);
		player.sendMessage(ChatColor.WHITE + "Your chat color has been changed to " + colorcode.replace("&", "§") + "this.");
	}
	@Override
	public void onEnable(){
		final PluginDescriptionFile pdfFile = this.getDescription();
		// Writes config.yml and both YAML files, so they exist on disk before the defaults are
		// copied.
		loadConfiguration();
		// The only visible effect is storing this instance in PlayerJoin's static plugin field.
		new PlayerJoin(this);
		getConfig().options().copyDefaults(true);
		saveConfig();
		nicknames.options().copyDefaults(true);
		chatCodes.options().copyDefaults(true);
		Bukkit.getServer().broadcastMessage(ChatColor.GREEN + pdfFile.getName() + " V." + pdfFile.getVersion() + " Has Been Enabled");
		Bukkit.getServer().broadcastMessage(ChatColor.AQUA + "Made by PluginDev");
		// Registers onPlayerChat and onJoin of this class.
		this.getServer().getPluginManager().registerEvents(this, this);
		// The nick command must be declared in plugin.yml, otherwise getCommand returns null and
		// this line throws.
		getCommand("nick").setExecutor(new Nick(this));
	}
	@Override
	public void onDisable(){
		final PluginDescriptionFile pdfFile = this.getDescription();
		// All three saves share one try, so if nicknames.save throws, chatCodes is not saved; only
		// the short failure line is logged, not the exception.
		try{
			saveConfig();
			
			nicknames.save(nicknamesFile);
			chatCodes.save(chatCodesFile);
			logger.info(pdfFile.getName() + " V." + pdfFile.getVersion() + " Has saved the config");
		}catch(Exception e){
			logger.info(pdfFile.getName() + " V." + pdfFile.getVersion() + " CANNOT SAVE THE CONFIG");
		}
	    Bukkit.getServer().broadcastMessage(ChatColor.RED + pdfFile.getName() + " V." + pdfFile.getVersion() + " Has Been Disabled");
	    Bukkit.getServer().broadcastMessage(ChatColor.AQUA + "Made by PluginDev");
	}
	                
	
	/**
	 * Despite its name this method writes the current in-memory state to disk. Each YAML file is
	 * saved in its own try, so a failure on one still lets the other be saved.
	 */
	public void loadConfiguration(){
		
		nicknames.options().copyDefaults(true);
		nicknames.options().copyDefaults(true);
		saveConfig();
		try {
			nicknames.save(nicknamesFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			chatCodes.save(chatCodesFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Synchronized with onPlayerChat, which reads chatCodes on a chat thread while this changes or
	 * reloads it.
	 */
	@Override
	public synchronized boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args){
		// Non-player senders get the message in the outer else.
		if(sender instanceof Player){

		Player player = (Player) sender;
			
			
			
		// The label is never used to choose a branch, so every command sent to the plugin without
		// its own executor goes through the checks below.
		if (commandLabel.equalsIgnoreCase("colorchat")) {
			
		}
		// Every subcommand, including the help and the lists, needs ColorChat.color; reload also
		// needs its own check.
		if(player.hasPermission("ColorChat.color") == true){
		// Branches on the argument count: 1 for the single-word subcommands, 2 for set with a
		// color, 3 for set with a color and a format, 4 or more is rejected, and 0 falls through
		// to the help page at the end.
		if(args.length == 1){
			if(args[0].equalsIgnoreCase("colorlist") == true || args[0].equalsIgnoreCase("cl") == true){
				player.sendMessage(ChatColor.WHITE + "--------------------" + ChatColor.AQUA + "ColorChatPlus" + ChatColor.WHITE +  "--------------------");
				player.sendMessage("§0Black§f, §1DarkBlue§f, §2DarkGreen§f, §3DarkAqua§f, §4DarkRed§f, §5DarkPurple§f, §6Gold§f, §7Gray§f, §8DarkGray§f, §9Blue§f, §aGreen§f, §bAqua§f, §cRed§f, §dLightPurple§f, §eYellow§f, §fWhite.");
			}else{
				if (args[0].equalsIgnoreCase("set")) {
					// "set" without a color only prints the usage line.
					player.sendMessage(ChatColor.RED + "/ColorChat set <color> [format]");
				}else{
					if (args[0].equalsIgnoreCase("formatlist") == true || args[0].equalsIgnoreCase("fl") == true){
						player.sendMessage(ChatColor.WHITE + "--------------------" + ChatColor.AQUA + "ColorChatPlus" + ChatColor.WHITE +  "--------------------");
						player.sendMessage("§k_§rObfuscated/O§k_§r, §lBold/B§r, §mStrikethrough/ST§r, §oItalic/I§r, §nUnderlined§r.");
					}else{
						if (args[0].equalsIgnoreCase("reset")) {
							if(player.hasPermission("ColorChat.reset")){
								player.sendMessage("Your chat color has been reset!");
							}
							// Stores the same code that "set White" produces.
							chatCodes.set(player.getName(), "&f");
						}else{
							// The in-memory maps are saved before they are reloaded, so set/reset
							// changes made since the last save survive the reload. An IOException
							// skips both loads. An invalid chatCodes file skips the nicknames
							// load. The success message is sent in every case.
							if (args[0].equalsIgnoreCase("reload") || args[0].equalsIgnoreCase("r")) {
								// Operators may reload without the permission node.
								if(player.hasPermission("ColorChat.reload") || player.isOp()){
									reloadConfig();
									try {
										nicknames.save(nicknamesFile);
										chatCodes.save(chatCodesFile);
										try {
											chatCodes.load(chatCodesFile);
											nicknames.load(nicknamesFile);
										} catch (InvalidConfigurationException e) {
											e.printStackTrace();
										}
									} catch (IOException e) {
										e.printStackTrace();
									}
									player.sendMessage(ChatColor.GREEN + "Succesfully Reloaded The Config");
								}else{
									player.sendMessage(ChatColor.RED + "You do not have permission to use that command!");
								}
							}else{	
							player.sendMessage("Unknown Command! Do /ColorChat for help.");
							}
						}
					}
				}
			}
			
		}else if(args.length == 2){
			if (args[0].equalsIgnoreCase("set")) {
				// Stays null when no name matches, and the check at the end then skips storing.
				String color = null;
				// Names match case-insensitively and map to codes 0–9 and a–f in the same order as
				// the color list above.
				if (args[1].equalsIgnoreCase("Black")) {
					color = "&0";
				} else {
					if (args[1].equalsIgnoreCase("DarkBlue")) {
						color = "&1";
					} else {
						if (args[1].equalsIgnoreCase("DarkGreen")) {
							color = "&2";
						} else {
							if (args[1].equalsIgnoreCase("DarkAqua")) {
								color = "&3";
							} else {
								if (args[1].equalsIgnoreCase("DarkRed")) {
									color = "&4";
								} else {
									if (args[1].equalsIgnoreCase("DarkPurple")) {
										color = "&5";
									} else {
										if (args[1].equalsIgnoreCase("Gold")) {
											color = "&6";
										} else {
											if (args[1].equalsIgnoreCase("Gray")) {
												color = "&7";
											} else {
												if (args[1].equalsIgnoreCase("DarkGray")) {
													color = "&8";
												} else {
													if (args[1].equalsIgnoreCase("Blue")) {
														color = "&9";
													} else {
														if (args[1].equalsIgnoreCase("Green")) {
															color = "&a";
														} else {
															if (args[1].equalsIgnoreCase("Aqua")) {
																color = "&b";
															} else {
																if (args[1].equalsIgnoreCase("Red")) {
																	color = "&c";
																} else {
																	if (args[1].equalsIgnoreCase("LightPurple")) {
																		color = "&d";
																	} else {
																		if (args[1].equalsIgnoreCase("Yellow")) {
																			color = "&e";
																		} else {
																			if (args[1].equalsIgnoreCase("White")) {
																				color = "&f";
																			} else {
																				player.sendMessage(ChatColor.RED + "Unknown Color! Do /ColorChat");
																			}
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
				if (color != null) {
					changeColor(color, player);
				}
			}else {
				player.sendMessage("Unknown command! Do /ColorChat for help");
			}
			
			
		}else if(args.length == 3){
			if (args[0].equalsIgnoreCase("set")) {
				// Same name-to-code mapping as the two-argument branch.
				String color= null;
				if (args[1].equalsIgnoreCase("Black")) {
					color = "&0";
				} else {
					if (args[1].equalsIgnoreCase("DarkBlue")) {
						color = "&1";
					} else {
						if (args[1].equalsIgnoreCase("DarkGreen")) {
							color = "&2";
						} else {
							if (args[1].equalsIgnoreCase("DarkAqua")) {
								color = "&3";
							} else {
								if (args[1].equalsIgnoreCase("DarkRed")) {
									color = "&4";
								} else {
									if (args[1].equalsIgnoreCase("DarkPurple")) {
										color = "&5";
									} else {
										if (args[1].equalsIgnoreCase("Gold")) {
											color = "&6";
										} else {
											if (args[1].equalsIgnoreCase("Gray")) {
												color = "&7";
											} else {
												if (args[1].equalsIgnoreCase("DarkGray")) {
													color = "&8";
												} else {
													if (args[1].equalsIgnoreCase("Blue")) {
														color = "&9";
													} else {
														if (args[1].equalsIgnoreCase("Green")) {
															color = "&a";
														} else {
															if (args[1].equalsIgnoreCase("Aqua")) {
																color = "&b";
															} else {
																if (args[1].equalsIgnoreCase("Red")) {
																	color = "&c";
																} else {
																	if (args[1].equalsIgnoreCase("LightPurple")) {
																		color = "&d";
																	} else {
																		if (args[1].equalsIgnoreCase("Yellow")) {
																			color = "&e";
																		} else {
																			if (args[1].equalsIgnoreCase("White")) {
																				color = "&f";
																			} else {
																				player.sendMessage("Unknown Color! Do /ColorChat ColorList");
																			}
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
				
				// An unknown color leaves only the format code
				if (args[2].equalsIgnoreCase("Bold") || args[2].equalsIgnoreCase("B")) {
					// The format is appended after the color because a Minecraft color code
					// cancels earlier formatting, so "set Red Bold" stores "&c&l".
					color = (color == null ? "" : color) + "&l";
				} else {
					if (args[2].equalsIgnoreCase("Underlined") || args[2].equalsIgnoreCase("UL")) {
						color = (color == null ? "" : color) + "&n";
					} else {
						if (args[2].equalsIgnoreCase("Italic") || args[2].equalsIgnoreCase("I")) {
							color = (color == null ? "" : color) + "&o";
						} else {
							if (args[2].equalsIgnoreCase("Strikethrough") || args[2].equalsIgnoreCase("ST")) {
								color = (color == null ? "" : color) + "&m";
							} else {
								if (args[2].equalsIgnoreCase("Obfuscated") || args[2].equalsIgnoreCase("O")) {
									// Gives the same result as the ternary used in the other
									// format branches.
									if (color != null) {
										color += "&k";
									} else {
										color = "&k";
									}
								} else {
									// A known color with an unknown format is still stored without
									// a format: "set Red foo" sends this message and saves "&c".
									player.sendMessage("Unknow Type! Do /ColorChat FormatList");
								}
							}
						}
					}
				}
				// Null only when both the color and the format were unknown, in which case two
				// error messages were sent and nothing is stored. A three-argument command other
				// than set sends nothing.
				if (color != null) {
					changeColor(color, player);
				}
			}
			
			
		}else if(args.length >= 4){
			player.sendMessage("Unknown command! Do /ColorChat for help");
		}else{
			player.sendMessage(ChatColor.WHITE + "--------------------" + ChatColor.AQUA + "ColorChatPlus" + ChatColor.WHITE +  "--------------------");
			player.sendMessage(ChatColor.LIGHT_PURPLE + "/ColorChat set <color> [format]" + ChatColor.AQUA + "  - Change your chat color and format");
			player.sendMessage(ChatColor.LIGHT_PURPLE + "/ColorChat ColorList or /cc cl" + ChatColor.AQUA + "  - View all of the colors");
			player.sendMessage(ChatColor.LIGHT_PURPLE + "/ColorChat FormatList or /cc fl" + ChatColor.AQUA + "  - View all of the formats");
			player.sendMessage(ChatColor.LIGHT_PURPLE + "/ColorChat reload or /cc r" + ChatColor.AQUA + "  - Reload the plugin");
			player.sendMessage(ChatColor.LIGHT_PURPLE + "/ColorChat or /cc" + ChatColor.AQUA + "  - View the help page");
		}
} else{
	player.sendMessage(ChatColor.RED + "You do not have permission to use that command!");
}
		
	}else{
		sender.sendMessage(ChatColor.RED + "You must be a player to use this command");
	}
		// Returning true on every path stops Bukkit from also printing the command's usage text.
		return true;
	}
	
	/**
	 * HIGH runs after LOWEST, LOW and NORMAL listeners, so the prefix goes onto the message as
	 * they left it.
	 */
	@EventHandler(priority = EventPriority.HIGH)
	public synchronized void onPlayerChat(final AsyncPlayerChatEvent event) {
		Player player = event.getPlayer();

		// A message that already contains & or § passes through unchanged, as do messages from
		// players without ColorChat.chat.
		if (!event.getMessage().contains("&") && !event.getMessage().contains("§") && player.hasPermission("ColorChat.chat") == true) {
			if(chatCodes.getString(player.getName()) != null){
				// With a stored "&c&l", the message "hi" becomes "§c§lhi".
				event.setMessage(chatCodes.getString(player.getName()).replace("&", "§") + event.getMessage());
			}
		}
		
	}
	@EventHandler
	public void onJoin(final PlayerJoinEvent event){
		if(nicknames.getString(event.getPlayer().getName()) != null){
			// The appended reset keeps § codes in the nickname from colouring the text after the
			// name.
			event.getPlayer().setDisplayName((nicknames.getString(event.getPlayer().getName())) + ChatColor.RESET);
		}
	}

}
