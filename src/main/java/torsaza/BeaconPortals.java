/*
 * Registers the mod's single item at startup and adds it to a creative item group. onInitialize
 * builds the item's key and hands the settings to registerItem, which attaches the key, builds the
 * item through the factory and registers it. The result goes into the static BeaconPortals_ITEM,
 * which the item group listener reads later.
 */
package torsaza;

import torsaza.item.BeaconPortalsItem;

import java.util.function.Function;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BeaconPortals implements ModInitializer {
	public static final String MOD_ID = "beacon-portals-t3txy5yi";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
	/**
	 * Stays null until onInitialize assigns it. The item group lambda reads it only when the event
	 * fires, so registration has to finish before then.
	 */
	public static class_1792 BeaconPortals_ITEM;

	@Override
    public void onInitialize() {
        LOGGER.info("Initializing Beacon Portals Mod!");

        // 1. Create identifier and a registry key for the item
        class_2960 itemId = class_2960.method_60655(MOD_ID, "torsaza");
        class_5321<class_1792> itemKey = class_5321.method_29179(class_7924.field_41197, itemId);

        // 2. Register the item with its registry key set on the settings
        BeaconPortals_ITEM = registerItem(
            itemKey,
            settings -> new BeaconPortalsItem(settings.method_7889(1)),
            new class_1792.class_1793()
                .method_63686(itemKey)
                .method_7889(1)
        );

        // 3. Add to the creative item group
		ItemGroupEvents.modifyEntriesEvent(class_7706.field_41060).register(entries -> {
    		entries.method_45421(BeaconPortals_ITEM);
		});
	}

	private static <T extends class_1792> T registerItem(class_5321<class_1792> key,
			Function<class_1792.class_1793, T> factory, class_1792.class_1793 settings) {
		// The key is set on the settings before the factory runs, so the item is built from
		// settings that already carry the key that registration then uses.
		class_1792.class_1793 idSettings = settings.method_63686(key);
		T item = factory.apply(idSettings);
		return class_2378.method_39197(class_7923.field_41178, key, item);
	}
}
