package de.cytenia.corona.vaccination;

import java.util.ArrayList;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.potion.PotionData;
import org.bukkit.potion.PotionType;

public class VaccinationItems {
    /**
     * Builds a new one-item potion stack on every call, so callers can change the result without
     * affecting others.
     */
    public static ItemStack getVaccination() {
        // A glass bottle has no potion meta, so the vaccine is built on a potion item
        ItemStack item = new ItemStack(Material.POTION);
        // The cast holds because a POTION item's meta is a PotionMeta.
        PotionMeta pmeta = (PotionMeta) item.getItemMeta();
        // A water base gives the vaccine no potion effect.
        pmeta.setBasePotionData(new PotionData(PotionType.WATER));
        // The later §b colour code overrides §c, so the name shows in aqua.
        pmeta.setDisplayName("§c§bVaccine");
        ArrayList<String> lore = new ArrayList<>();
        lore.add("§7==================");
        lore.add("");
        pmeta.setLore(lore);
        item.setItemMeta(pmeta);
        return item;
    }


}
