/*
 * Checks the state launch leaves behind: the item registry maps the id with namespace
 * beacon-portals-t3txy5yi and path torsaza to a BeaconPortalsItem with a stack size of one, and
 * the Tools tab's listeners add that item and nothing else.
 */
package torsaza;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import java.util.List;

import torsaza.item.BeaconPortalsItem;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1792;
import net.minecraft.class_2960;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

class BeaconPortalsTest {

    @Test
    void launchRegistersTheItemAndListsItInTheToolsTab() {
        class_1792 item = class_7923.field_41178.method_10223(class_2960.method_60655("beacon-portals-t3txy5yi", "torsaza"));
        assertInstanceOf(BeaconPortalsItem.class, item);
        assertEquals(1, item.method_7882());

        FabricItemGroupEntries tools = new FabricItemGroupEntries();
        // Rebuilds the tab by hand by running each listener registered for the Tools key on an
        // empty entry list.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41060).listeners.forEach(l -> l.modifyEntries(tools));
        assertEquals(List.of(item), tools.items);
    }
}
