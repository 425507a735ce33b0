/*
 * Handles /corona. With two arguments it infects or heals an online player, with one it reports
 * that player's state, and otherwise it prints usage. Changes go through Datastorage, so they are
 * saved and logged to the console the same way as other infections.
 */
package de.cytenia.corona.logic;

import de.cytenia.corona.config.Datastorage;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CoronaCommand implements CommandExecutor{

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Permission is checked before any arguments are parsed, so senders without it never see
		// the usage text.
		if(sender.hasPermission("corona.command")) {
			if(args.length == 2) {
				if(Bukkit.getPlayer(args[1]) != null) {
					Player target = Bukkit.getPlayer(args[1]);
					Datastorage handler = new Datastorage(target);
					// An action other than infect or heal does nothing and sends no reply.
					// Infecting an already positive player resets their counter to 1.
					if(args[0].equalsIgnoreCase("infect")) {
						handler.infectPlayer();
						sender.sendMessage("§7[§6!§7] Player is now positive");
					}else if(args[0].equalsIgnoreCase("heal")){
						handler.healPlayer();
						sender.sendMessage("§7[§6!§7] Player is now negative");
					}
				}else {
					sender.sendMessage("§7[§c!§7] Sorry, Player isn't online");
				}
			}else if(args.length == 1) {
				if(Bukkit.getPlayer(args[0]) != null) {
					Player target = Bukkit.getPlayer(args[0]);
					Datastorage handler = new Datastorage(target);
					if(handler.isInfected() ) {
						sender.sendMessage("§7[§6!§7] This player is positive");
					}else {
						sender.sendMessage("§7[§6!§7] This player is negative");
					}
				}else {
					sender.sendMessage("§7[§c!§7] Sorry, Player isn't online");
				}
			}else {
				sender.sendMessage("");
				sender.sendMessage("§7========= §6CORONA ===========");
				sender.sendMessage("§7/corona <infect|heal> <name>");
				sender.sendMessage("§7/corona <name>");
				sender.sendMessage("§7============================");
				sender.sendMessage("");
			}
		}else {
			sender.sendMessage("§7[§6!§7] You don't have the permission");
		}
		// Returning true in every branch keeps Bukkit from printing the command's usage itself.
		return true;
	}
	
}
