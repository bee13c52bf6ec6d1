/*
 * Tests the ColorChatPlus plug-in through StandInServer. start builds a server over the JUnit
 * temporary folder, which loads and enables the plug-in, then joins Steve with the given
 * permissions. type sends the current player's lines as chat or commands, and said checks the
 * shared out list. stored reads the in-memory code, while inFile reads the saved YAML. Calling
 * start or join again keeps the folder and the plug-in's state, so later steps see what earlier
 * ones wrote.
 */
package com.qualabex.colorchatplus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/** Runs the plug-in as the stand-in server loads it, in a temporary working folder. */
class ColorChatPlusTest {
	private static final String NO_PERMISSION = "§cYou do not have permission to use that command!";

	@TempDir
	File dir;
	private final List<String> out = new ArrayList<>();
	private StandInServer server;
	private Player player;

	private void start(final String... permissions) throws Exception {
		server = new StandInServer(dir, out::add);
		player = server.join("Steve", permissions);
	}

	private void type(final String... lines) {
		for (final String line : lines) {
			server.type(player, line);
		}
	}

	private void said(final String... messages) {
		for (final String message : messages) {
			assertTrue(out.contains(message), message + " not in " + out);
		}
	}

	private String stored() {
		// Reads the plug-in's map directly, so the value is checked before anything is saved; null
		// means no code is held for Steve.
		return ((ColorChatPlus) server.plugin).chatCodes.getString("Steve");
	}

	private String inFile(final String name) {
		// Gives null when the file was never written or lacks the key, because loadConfiguration
		// then returns an empty configuration.
		return YamlConfiguration.loadConfiguration(new File(dir, "plugins/ColorChatPlus/" + name)).getString("Steve");
	}

	@Test
	void enableWritesTheDataFilesAndBroadcasts() throws Exception {
		start();
		for (final String name : new String[] {"config.yml", "nicknames.yml", "colorchat.yml"}) {
			assertTrue(new File(dir, "plugins/ColorChatPlus/" + name).isFile(), name);
		}
		said("§aColorChatPlus V.1.0 Has Been Enabled", "§bMade by PluginDev");
	}

	@Test
	void helpPageAndItsErrors() throws Exception {
		start("ColorChat.color");
		type("/colorchat");
		said("§d/ColorChat set <color> [format]§b  - Change your chat color and format");
		// Clearing here makes the help line below prove that the /cc alias printed it, not the
		// earlier /colorchat.
		out.clear();
		type("/cc");
		said("§d/ColorChat or /cc§b  - View the help page");
		type("/cc set Red Bold x", "/cc what", "/cc what now");
		said("Unknown command! Do /ColorChat for help", "Unknown Command! Do /ColorChat for help.");
		// The sender is a plain lambda rather than a Player, which exercises the console branch.
		server.dispatch(out::add, "cc");
		said("§cYou must be a player to use this command");
		player = server.join("Alex");
		type("/cc");
		said(NO_PERMISSION);
	}

	@Test
	void colorAndFormatLists() throws Exception {
		start("ColorChat.color");
		type("/cc cl", "/cc formatlist");
		said("§0Black§f, §1DarkBlue§f, §2DarkGreen§f, §3DarkAqua§f, §4DarkRed§f, §5DarkPurple§f, §6Gold§f, §7Gray§f, §8DarkGray§f, §9Blue§f, §aGreen§f, §bAqua§f, §cRed§f, §dLightPurple§f, §eYellow§f, §fWhite.",
				"§k_§rObfuscated/O§k_§r, §lBold/B§r, §mStrikethrough/ST§r, §oItalic/I§r, §nUnderlined§r.");
	}

	@Test
	void setColor() throws Exception {
		start("ColorChat.color");
		type("/cc set", "/cc set Pink");
		said("§c/ColorChat set <color> [format]", "§cUnknown Color! Do /ColorChat");
		assertNull(stored());
		type("/cc set red");
		said("§fYour chat color has been changed to §cthis.");
		assertEquals("&c", stored());
	}

	@Test
	void setColorAndFormat() throws Exception {
		start("ColorChat.color");
		type("/cc set Blue Bold");
		assertEquals("&9&l", stored());
		type("/cc set Red Wavy");
		said("Unknow Type! Do /ColorChat FormatList");
		// The rejected format still leaves the color stored, so the color is saved before the
		// format is checked.
		assertEquals("&c", stored());
		type("/cc set Pink I");
		said("Unknown Color! Do /ColorChat ColorList");
		assertEquals("&o", stored());
	}

	@Test
	void resetStoresWhite() throws Exception {
		start("ColorChat.color", "ColorChat.reset");
		type("/cc set Red", "/cc reset");
		said("Your chat color has been reset!");
		assertEquals("&f", stored());
	}

	@Test
	void reloadWritesWhatWasSetAndLoadsIt() throws Exception {
		start("ColorChat.color", "colorchat.nick");
		type("/cc set Red", "/cc r");
		said(NO_PERMISSION);
		// The missing reload permission means the file was never written.
		assertNull(inFile("colorchat.yml"));
		// Same name, now an operator, so it holds every permission, including reload.
		player = server.join("Steve", "op");
		type("/cc set Gold", "/nick &cBig Bob", "/cc reload");
		said("§aSuccesfully Reloaded The Config");
		assertEquals("&6", inFile("colorchat.yml"));
		assertEquals("§cBig Bob", inFile("nicknames.yml"));
		assertEquals("&6", stored());
	}

	@Test
	void chatGetsTheStoredCode() throws Exception {
		start("ColorChat.color", "ColorChat.chat");
		type("plain", "/cc set Yellow", "hi", "a &b c", "§x");
		// Before set, no prefix is added. "&b" stays literal, so the message itself is not
		// translated.
		said("<Steve> plain", "<Steve> §ehi", "<Steve> a &b c", "<Steve> §x");
		// Without ColorChat.chat the stored code is ignored, as "bye" shows.
		player = server.join("Steve", "ColorChat.color");
		type("bye");
		said("<Steve> bye");
	}

	@Test
	void nickSetsTheDisplayNameAndSavesIt() throws Exception {
		start("colorchat.nick");
		type("/nick &cBig Bob");
		said("§aYou have changed your nickname to §f§cBig Bob");
		// The display name gets "§r" appended, while the file keeps the nickname without it.
		assertEquals("§cBig Bob§r", player.getDisplayName());
		assertEquals("§cBig Bob", inFile("nicknames.yml"));
		type("/nick");
		said("§cUsage /Nick <NickName>");
		server.dispatch(out::add, "nick Al");
		said("§cOnly players can get nicknames!");
		player = server.join("Alex");
		type("/nick Al");
		said(NO_PERMISSION);
		assertEquals("Alex", player.getDisplayName());
	}

	@Test
	void joinAppliesTheStoredNickname() throws Exception {
		start("colorchat.nick");
		type("/nick &aAl");
		// A second server over the same folder reads nicknames.yml, and the join handler restores
		// the name.
		start();
		assertEquals("§aAl§r", player.getDisplayName());
	}

	@Test
	void disableSavesTheDataFiles() throws Exception {
		start("ColorChat.color", "colorchat.nick");
		type("/cc set Red Bold", "/nick &cBig Bob");
		// stop calls onDisable, which writes both files.
		server.stop();
		assertEquals("&c&l", inFile("colorchat.yml"));
		assertEquals("§cBig Bob", inFile("nicknames.yml"));
		said("§cColorChatPlus V.1.0 Has Been Disabled");
	}
}
