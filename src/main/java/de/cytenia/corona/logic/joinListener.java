/*
 * Creates a default record for each joining player who has no UUID section yet, and leaves
 * existing records untouched.
 */
package de.cytenia.corona.logic;

import de.cytenia.corona.config.Datastorage;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class joinListener implements Listener{
	
	@EventHandler
	public void onJoin(PlayerJoinEvent event) {
		Datastorage datahandler = new Datastorage(event.getPlayer());
		datahandler.initializePlayer();
	}
}
