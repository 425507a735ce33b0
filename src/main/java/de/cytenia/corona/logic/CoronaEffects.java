/*
 * Drives the infection over time with two repeating synchronous tasks that onEnable starts. The
 * updater advances each infected online player's counter once per run and applies symptoms until
 * the course is over, then heals the player. randomInfect may infect one random online player each
 * period.
 */
package de.cytenia.corona.logic;

import de.cytenia.corona.config.Datastorage;
import de.cytenia.corona.config.PluginSettings;
import de.cytenia.corona.main.Main;

import java.util.ArrayList;
import java.util.concurrent.ThreadLocalRandom;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class CoronaEffects {
	
	private static int lastPosition = 0;
	
	public static void updater() {
		Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getInstance(), new Runnable() {
			@Override
			public void run() {
				for(Player player : Bukkit.getOnlinePlayers()) {
					Datastorage handler = new Datastorage(player);
					if(handler.isInfected()) {
						Integer duration = handler.getInfectionduration();
						duration += 1;
						handler.setInfectionduration(duration);
						// intValue() is needed because == on two Integer objects compares
						// identity. With the default 120/120, the message is sent at 120, symptoms
						// last from 120 to 239, and healing comes at 240.
						if(duration.intValue() == PluginSettings.getWithoutsymptoms().intValue()) {
							player.sendMessage(PluginSettings.getPositivemessage());
						}
						if(duration >= PluginSettings.getWithoutsymptoms() + PluginSettings.getWithsymptoms()) {
							handler.healPlayer();
							player.sendMessage(PluginSettings.getNegativemessage());
						}else if(duration >= PluginSettings.getWithoutsymptoms()) {
							// The slowness lasts 20 ticks and is renewed every run, so it stays
							// active while symptoms last.
							player.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 20 ,
									1, false));
							if(player.getHealth() > 2) {
								player.setHealth(2);
							}
						}
					}
				}
			}	
		}, 20, 20);
	}
	
	public static void randomInfect() {
		Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getInstance(), new Runnable() {
			@Override
			public void run() {
				// nothing to pick from without online players
				if(Bukkit.getOnlinePlayers().isEmpty()) {
					return;
				}
				// nextInt(origin, bound) throws when the bound is not above the origin, which is
				// why the empty case returns early.
				int min = 0;
		        int max = 5;
		        int change = ThreadLocalRandom.current().nextInt(min, max + 1);
		        int playerid = ThreadLocalRandom.current().nextInt(min, Bukkit.getOnlinePlayers().size());
		        ArrayList<Player> allPlayers = new ArrayList<>();
				for(Player players : Bukkit.getOnlinePlayers()) {
					allPlayers.add(players);
				}
				
				Player picked = allPlayers.get(playerid);
		        // change is uniform over 0 to 5, so each run makes an infection attempt with a
		        // chance of 1 in 6.
		        if(change == 1) {
		        	Datastorage handler = new Datastorage(picked);
					if(!handler.isInfected()) {
						handler.infectPlayer();
						Bukkit.getConsoleSender().sendMessage("New Player was selected!");
					}else {
						Bukkit.getConsoleSender().sendMessage("Player already positive");
					}
		        }else {
		        	Bukkit.getConsoleSender().sendMessage("No Player was selected!");
		        }
			}
		}, 20 * PluginSettings.getRandominfect(), 20 * PluginSettings.getRandominfect());
	}
}
