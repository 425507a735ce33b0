package de.cytenia.corona.vaccination;

import java.util.ArrayList;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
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
        ItemMeta meta = item.getItemMeta();
        // The cast holds because a POTION item's meta is a PotionMeta.
        PotionMeta pmeta = (PotionMeta) meta;
        // A water base gives the vaccine no potion effect.
        PotionData pdata = new PotionData(PotionType.WATER);
        pmeta.setBasePotionData(pdata);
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
