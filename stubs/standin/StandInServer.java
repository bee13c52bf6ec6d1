// Stand-in for the server that loads a Bukkit plug-in: it only delivers events, commands and
// messages. Not a real server.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Loads the plug-in that plugin.yml names, with its data folder plugins/NAME/ under the working
 * folder, and enables it. Every message and broadcast goes to the output, as sent.
 */
public final class StandInServer implements Server, PluginManager {
	private record Handler(EventPriority priority, Listener listener, Method method) {
	}

	public final JavaPlugin plugin;
	private final Consumer<String> out;
	private final List<Handler> handlers = new ArrayList<>();
	private final List<Player> players = new ArrayList<>();

	public StandInServer(final File workingFolder, final Consumer<String> out) throws ReflectiveOperationException {
		this.out = out;
		Bukkit.setServer(this);
		final PluginDescriptionFile description = new PluginDescriptionFile(
				StandInServer.class.getClassLoader().getResourceAsStream("plugin.yml"));
		JavaPlugin.loadingDescription = description;
		JavaPlugin.loadingDataFolder = new File(workingFolder, "plugins/" + description.getName());
		plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.onEnable();
	}

	/** A player joins; "op" makes it an operator, the other words are the permissions it holds. */
	public Player join(final String name, final String... permissions) {
		final Set<String> held = Arrays.stream(permissions).map(String::toLowerCase).collect(Collectors.toSet());
		final Player player = new Player() {
			private String displayName = name;

			public String getName() {
				return name;
			}

			public void sendMessage(final String message) {
				out.accept(message);
			}

			public boolean hasPermission(final String permission) {
				return isOp() || held.contains(permission.toLowerCase());
			}

			public boolean isOp() {
				return held.contains("op");
			}

			public String getDisplayName() {
				return displayName;
			}

			public void setDisplayName(final String displayName) {
				this.displayName = displayName;
			}

			public Player getPlayer() {
				return this;
			}
		};
		players.add(player);
		fire(new PlayerJoinEvent(player));
		return player;
	}

	/** A line that starts with '/' is a command, any other is chat. */
	public void type(final Player player, final String line) {
		if (line.startsWith("/")) {
			dispatch(player, line.substring(1));
		} else {
			final AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, line);
			fire(event);
			out.accept("<" + player.getDisplayName() + "> " + event.getMessage());
		}
	}

	/** The first word is a command's name or alias; its executor gets the label as typed and the other words. */
	public void dispatch(final CommandSender sender, final String commandLine) {
		final String[] words = commandLine.split(" ");
		final PluginCommand command = plugin.getCommand(words[0]);
		if (command == null) {
			sender.sendMessage("Unknown command.");
		} else if (!command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length))) {
			// As a server does, a false return sends the usage, which is "/NAME" as plugin.yml gives none.
			sender.sendMessage("/" + command.getName());
		}
	}

	public void stop() {
		plugin.onDisable();
	}

	@Override
	public int broadcastMessage(final String message) {
		out.accept(message);
		return players.size();
	}

	@Override
	public PluginManager getPluginManager() {
		return this;
	}

	@Override
	public void registerEvents(final Listener listener, final Plugin owner) {
		for (final Method method : listener.getClass().getMethods()) {
			final EventHandler annotation = method.getAnnotation(EventHandler.class);
			if (annotation != null && method.getParameterCount() == 1) {
				handlers.add(new Handler(annotation.priority(), listener, method));
			}
		}
		handlers.sort(Comparator.comparing(Handler::priority));
	}

	private void fire(final Object event) {
		for (final Handler handler : handlers) {
			if (handler.method().getParameterTypes()[0].isInstance(event)) {
				try {
					handler.method().invoke(handler.listener(), event);
				} catch (final ReflectiveOperationException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}

	/** Arguments: PLAYER [PERMISSION|op]...; standard input gives the player's lines until it ends. */
	public static void main(final String[] args) throws Exception {
		final PrintStream stdout = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);
		final StandInServer server = new StandInServer(new File("."), stdout::println);
		final Player player = server.join(args[0], Arrays.copyOfRange(args, 1, args.length));
		final BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			server.type(player, line);
		}
		server.stop();
	}
}
