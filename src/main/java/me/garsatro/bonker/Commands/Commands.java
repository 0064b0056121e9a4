/*
 * Handles the /bonker command by matching a single case-insensitive argument against help, reload,
 * give, info and purge, checking a bonker.* permission for every branch except help, and replying
 * in chat. Reload and purge refresh the main config plus two separate messages.yml readers: the
 * one held here and the one held by the PlayerInteract listener. Give hands the sender an item
 * built by EventItems.itemBonker from the current config.
 */
package me.garsatro.bonker.Commands;

import me.garsatro.bonker.Items.EventItems;
import me.garsatro.bonker.Main;
import me.garsatro.bonker.Managers.ConfigManager;
import me.garsatro.bonker.Managers.Translator;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commands implements CommandExecutor {

    /**
     * Loaded once, when this executor is constructed. Only the reload and purge branches below
     * refresh it, so edits to messages.yml are not seen until /bonker reload.
     */
    ConfigManager messages = new ConfigManager(Main.getInstance(), "messages.yml");

    /**
     * Always returns true, so Bukkit never prints the command's usage text and every outcome is
     * reported by a message instead. Any argument count other than 0 or 1 falls through to
     * unknown_command.
     */
    @Override
    public boolean onCommand(CommandSender s, Command cmd, String label, String[] args) {
        if (args.length == 0) {
            s.sendMessage(Translator.Colors("&b(( &6&l&oBonker &b)) &a/Bonker help for help!"));
        } else if ((args.length == 1) && args[0].equalsIgnoreCase("help")) {
            s.sendMessage(Translator.Colors("&8&l&m========================================="));
            s.sendMessage(Translator.Colors("&b         (( &6&l&oBonker &b)) &aHelp"));
            s.sendMessage(Translator.Colors("&a/Bonker help &7See this page"));
            s.sendMessage(Translator.Colors("&a/Bonker reload &7Reload the plugin!"));
            s.sendMessage(Translator.Colors("&a/Bonker give &7Pickup the Bonker Item!"));
            s.sendMessage(Translator.Colors("&a/Bonker info &7See info about the Plugin"));
            s.sendMessage(Translator.Colors("&a/Bonker purge &7Purge the config file and recreate it"));
            s.sendMessage(Translator.Colors("&8&l&m========================================="));
        } else if ((args.length == 1) && args[0].equalsIgnoreCase("reload")) {
            if (s.hasPermission("bonker.reload")) {
                Main.getInstance().reloadConfig();
                messages.reloadConfig();
                // The listener loaded its own ConfigManager for messages.yml, so reloading only
                // the field above would leave the hit messages unchanged.
                Main.getInstance().playerInteract.messages.reloadConfig();
                // If someone changes the messages.yml with the server running, this command will fix this.
                s.sendMessage(Translator.Colors(messages.getConfig().getString("reload_message")));
            } else {
                s.sendMessage(Translator.Colors(messages.getConfig().getString("no_permission_message")));
            }
        } else if ((args.length == 1) && args[0].equalsIgnoreCase("give")) {
            if (s.hasPermission("bonker.give")) {
                // The permission is checked before the sender type, so a console sender without
                // bonker.give gets no_permission_message rather than the in-game-only message.
                if (s instanceof Player) {
                    Player p = (Player) s;
                    // addItem puts the stack into free slots and returns what did not fit; that
                    // result is not used, so a full inventory receives nothing and the sender is
                    // told nothing.
                    p.getInventory().addItem(EventItems.itemBonker());
                }
                if (!(s instanceof Player)) {
                    s.sendMessage(Translator.Colors("&8&l(!) &fOnly In-Game Player can execute this command!"));
                }
            } else {
                s.sendMessage(Translator.Colors(messages.getConfig().getString("no_permission_message")));
            }
        } else if ((args.length == 1) && args[0].equalsIgnoreCase("info")) {
            if (s.hasPermission("bonker.info")) {
                s.sendMessage(Translator.Colors("&8&l&m========================================="));
                s.sendMessage(Translator.Colors("&b         (( &6&l&oBonker &b)) &aInfo"));
                // The placeholder is replaced after colour translation, using the version from the
                // plugin description.
                s.sendMessage(Translator.Colors("&aPlugin version: &bv%version%").replace("%version%", Main.getInstance().getDescription().getVersion()));
                s.sendMessage(Translator.Colors("&aCreator: &bSampleAuthor"));
                s.sendMessage(Translator.Colors("&aAliases: &b/Bonk"));
                s.sendMessage(Translator.Colors("&aPermissions: bonker.&breload&a/&binfo&a/&bgive&a/&belp"));
                s.sendMessage(Translator.Colors("&8&l&m========================================="));
            } else {
                s.sendMessage(Translator.Colors(messages.getConfig().getString("no_permission_message")));
            }
        } else if ((args.length == 1) && args[0].equalsIgnoreCase("purge")) {
            if (s.hasPermission("bonker.purge")) {
                // Sent before the files are overwritten, so this text comes from the messages.yml
                // loaded at that moment, not from the bundled copy.
                s.sendMessage(Translator.Colors(messages.getConfig().getString("purge_message")));

                // The bundled files replace those on disk and are read again.
                Main.getInstance().saveResource("config.yml", true);
                Main.getInstance().reloadConfig();

                Main.getInstance().saveResource("messages.yml", true);
                messages.reloadConfig();
                Main.getInstance().playerInteract.messages.reloadConfig();
            } else {
                s.sendMessage(Translator.Colors(messages.getConfig().getString("no_permission_message")));
            }
        } else {
            // Also reached by known words given extra arguments, e.g. /bonker give extra, since
            // every branch above requires exactly one argument.
            s.sendMessage(Translator.Colors(messages.getConfig().getString("unknown_command")));
        }
        return true;
    }
}
