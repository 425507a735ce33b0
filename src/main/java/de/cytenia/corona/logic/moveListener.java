/*
 * Spreads infection by proximity. On every move, each other player within 4 blocks on each axis
 * either catches it from the mover or passes it to them. Only one direction fires per pair, and a
 * pair that is both infected or both healthy stays unchanged.
 */
package de.cytenia.corona.logic;

import de.cytenia.corona.config.Datastorage;

import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class moveListener implements Listener{

	@EventHandler
	public void onMove(PlayerMoveEvent event) {
		Player player = event.getPlayer();
		List<Entity> entitys = player.getNearbyEntities(4, 4, 4);
		for(int x = 0; x < entitys.size(); x++) {
			Entity entity = entitys.get(x);
			if(entity instanceof Player) {
				Player target = (Player) entity;
				Datastorage targethandler = new Datastorage(target);
				Datastorage playerhandler = new Datastorage(player);
				if(targethandler.isInfected() && !playerhandler.isInfected()) {
					playerhandler.infectPlayer();
				}else if(playerhandler.isInfected()  && !targethandler.isInfected()) {
					targethandler.infectPlayer();
				}
			}
		}
	}
}
