// Bukkit server stand-in: loads the plug-in as a server does and takes typed lines (see README).
package org.bukkit;

import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Scanner;
import java.util.Set;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;

public class StandInServer implements PluginManager {

    private final Map<String, OnlinePlayer> players = new LinkedHashMap<>();
    private final Map<Method, Listener> handlers = new LinkedHashMap<>();
    private final CommandSender console = new Sender("console", null);
    private final PrintStream out;
    private JavaPlugin plugin;

    public StandInServer(PrintStream out) {
        this.out = out;
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(System.out);
        server.load(new File("plugins"));
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            server.type(in.nextLine());
        }
    }

    public void load(File pluginsFolder) throws ReflectiveOperationException {
        Bukkit.setServer(this);
        PluginDescriptionFile description = new PluginDescriptionFile(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
        plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.init(description, new File(pluginsFolder, description.getName()));
        out.println("Enabling " + description.getName() + " v" + description.getVersion());
        plugin.onEnable();
    }

    public void type(String line) {
        String[] words = line.trim().split("\\s+");
        String[] rest = Arrays.copyOfRange(words, Math.min(2, words.length), words.length);
        try {
            if (words[0].equals("join")) {
                players.put(words[1], new OnlinePlayer(words[1], Set.of(rest)));
            } else if (words[1].startsWith("/")) {
                dispatch(words[0].equals("console") ? console : player(words[0]), words[1].substring(1), rest);
            } else {
                act(player(words[0]), words[1], rest);
            }
        } catch (Exception e) {
            out.println("error: " + e);
        }
    }

    private void dispatch(CommandSender sender, String label, String[] args) {
        for (PluginCommand command : plugin.getCommands()) {
            if (command.getName().equalsIgnoreCase(label) || command.getAliases().contains(label.toLowerCase())) {
                command.execute(sender, label, args);
                return;
            }
        }
        sender.sendMessage("Unknown command. Type \"/help\" for help.");
    }

    private void act(OnlinePlayer player, String action, String[] args) {
        if (action.equals("hold")) {
            player.setItemInMainHand(new ItemStack(Material.valueOf(args[0])));
            return;
        }
        if (action.equals("hand")) {
            ItemStack item = player.getItemInMainHand();
            ItemMeta meta = item.getItemMeta();
            out.println(player.getName() + " holds " + item.getType() + (!item.hasItemMeta() ? "" : " name=" + meta.getDisplayName()
                    + " lore=" + meta.getLore() + " enchants=" + meta.getEnchants() + " flags=" + meta.getItemFlags()));
            return;
        }
        Event event = switch (action) {
            case "drop" -> new PlayerDropItemEvent(player);
            case "place" -> new BlockPlaceEvent(player);
            case "hit" -> new EntityDamageByEntityEvent(player, player(args[0]),
                    args.length > 1 ? DamageCause.valueOf(args[1]) : DamageCause.ENTITY_ATTACK);
            default -> throw new IllegalArgumentException("unknown action " + action);
        };
        callEvent(event);
        out.print(action + " cancelled: " + event.isCancelled());
        if (event instanceof EntityDamageByEntityEvent hit) {
            out.print(", " + hit.getEntity().getName() + " velocity: " + hit.getEntity().getVelocity());
        } else if (!event.isCancelled()) {
            player.setItemInMainHand(null);
        }
        out.println();
    }

    private OnlinePlayer player(String name) {
        return Objects.requireNonNull(players.get(name), () -> "no player " + name + " has joined");
    }

    public int broadcastMessage(String message) {
        players.values().forEach(p -> p.sendMessage(message));
        console.sendMessage(message);
        return players.size() + 1;
    }

    /**
     * Only public methods carrying EventHandler are taken, keyed by method and called in
     * registration order; unlike Bukkit there is no priority or ignoreCancelled handling.
     */
    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class)) {
                handlers.put(method, listener);
            }
        }
    }

    /**
     * A handler that throws stops the event here and rises as an IllegalStateException, unlike
     * Bukkit, which logs it and goes on to the other handlers.
     */
    public void callEvent(Event event) {
        handlers.forEach((method, listener) -> {
            if (method.getParameterTypes()[0].isInstance(event)) {
                try {
                    method.invoke(listener, event);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e.getCause());
                }
            }
        });
    }

    /** A player, or the console, which holds every permission. */
    private class Sender implements CommandSender {

        private final String name;
        private final Set<String> permissions;

        Sender(String name, Set<String> permissions) {
            this.name = name;
            this.permissions = permissions;
        }

        public String getName() {
            return name;
        }

        public void sendMessage(String message) {
            out.println("[" + name + "] " + message);
        }

        public boolean hasPermission(String permission) {
            return permissions == null || permissions.contains(permission);
        }
    }

    private class OnlinePlayer extends Sender implements Player, PlayerInventory {

        private final ItemStack[] slots = new ItemStack[36];
        private Vector velocity = new Vector(0, 0, 0);

        OnlinePlayer(String name, Set<String> permissions) {
            super(name, permissions);
        }

        /**
         * A fixed location for every player, unlike Bukkit, which gives where the entity stands.
         */
        public Location getLocation() {
            return new Location(0, 64, 0);
        }

        public Vector getVelocity() {
            return velocity;
        }

        public void setVelocity(Vector velocity) {
            this.velocity = velocity;
        }

        public PlayerInventory getInventory() {
            return this;
        }

        /** The first slot is the hand. */
        public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
            // Unlike Bukkit, items never stack: each goes whole into the first empty slot, and
            // those that find none come back keyed by their argument index.
            HashMap<Integer, ItemStack> left = new HashMap<>();
            for (int i = 0; i < items.length; i++) {
                int free = Arrays.asList(slots).indexOf(null);
                if (free < 0) {
                    left.put(i, items[i]);
                } else {
                    slots[free] = items[i];
                }
            }
            return left;
        }

        public ItemStack getItemInMainHand() {
            return slots[0] == null ? new ItemStack(Material.AIR) : slots[0];
        }

        public ItemStack getItemInHand() {
            return getItemInMainHand();
        }

        public void setItemInMainHand(ItemStack item) {
            slots[0] = item;
        }
    }
}
