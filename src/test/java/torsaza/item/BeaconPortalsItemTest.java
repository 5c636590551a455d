/*
 * Tests using the portal item on a block and in the air on a server world. The first use places
 * portal A with bedrock around it, the second places B and links the pair, and later uses move A.
 * Sneaking clears both portals, while a client world or a missing player changes nothing.
 */
package torsaza.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import torsaza.BeaconPortals;
import torsaza.PortalManager;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

class BeaconPortalsItemTest {
    private final class_3218 world = new class_3218();
    private final class_3222 player = new class_3222(world);
    private final PortalManager portals = PortalManager.getOrCreate(world);

    /**
     * Uses the item on the block at (x, 64, z), with the hit point at the centre of its top face,
     * (x + 0.5, 65, z + 0.5).
     */
    private class_1269 useOn(class_1937 world, class_1657 player, int x, int z) {
        return BeaconPortals.BeaconPortals_ITEM.method_7884(new class_1838(world, player,
                BeaconPortals.BeaconPortals_ITEM.method_7854(), new class_2338(x, 64, z), new class_243(x + 0.5, 65, z + 0.5)));
    }

    private class_1269 useInAir(class_1937 world, class_1657 player) {
        return BeaconPortals.BeaconPortals_ITEM.method_7836(world, player, class_1268.field_5808);
    }

    private class_2248 block(class_1937 world, int x, int y, int z) {
        return world.method_8320(new class_2338(x, y, z)).method_26204();
    }

    @Test
    void usesOnBlocksPlaceAThenLinkBThenMoveA() {
        // Fills the row z = -1 from x 1099 to 1101 with grass, dirt and stone and puts planks at
        // (1099, 64, 0), so the test can see which blocks the platform replaces.
        List<class_2248> replaced = List.of(class_2246.field_10219, class_2246.field_10566, class_2246.field_10340);
        for (int i = 0; i < 3; i++) {
            world.method_8501(new class_2338(1099 + i, 64, -1), replaced.get(i).method_9564());
        }
        world.method_8501(new class_2338(1099, 64, 0), class_2246.field_10161.method_9564());

        // After A is placed at (1100, 64, 0), the rows z = -1 and z = 1 across x 1099 to 1101 are
        // bedrock whatever stood there. The planks at (1099, 64, 0) stay, the space above the
        // portal stays air, and (1102, 64, 0) is untouched.
        assertEquals(class_1269.field_5812, useOn(world, player, 1100, 0));
        for (int x = 1099; x <= 1101; x++) {
            assertEquals(class_2246.field_9987, block(world, x, 64, -1));
            assertEquals(class_2246.field_9987, block(world, x, 64, 1));
        }
        assertEquals(class_2246.field_10161, block(world, 1099, 64, 0));
        assertEquals(class_2246.field_10124, block(world, 1100, 65, 0));
        assertEquals(class_2246.field_10124, block(world, 1102, 64, 0));
        // Placing A alone gives one message, a first sound at pitch 1.0 and some particles, and
        // leaves the pair unlinked.
        assertEquals(List.of("Portal A placed!"), player.messages);
        assertTrue(world.sounds.get(0).endsWith("pitch 1.0"));
        assertTrue(world.particles > 0);
        assertFalse(portals.hasLinkedPortals(player.method_5667()));

        // The second use places B and links the pair, with the second sound at pitch 1.2.
        useOn(world, player, 1120, 0);
        assertEquals("Portal B placed! Portals are now linked!", player.messages.get(1));
        assertTrue(world.sounds.get(1).endsWith("pitch 1.2"));
        assertTrue(portals.hasLinkedPortals(player.method_5667()));

        // A third use moves A, so the old location no longer maps to the player and the new one
        // does.
        useOn(world, player, 1140, 0);
        assertEquals("Portal A moved!", player.messages.get(2));
        assertNull(portals.getPlayerByPortalLocation(new class_2338(1100, 64, 0)));
        assertEquals(player.method_5667(), portals.getPlayerByPortalLocation(new class_2338(1140, 64, 0)));
    }

    @Test
    void sneakUseClearsOnABlockOrInTheAirAndPlainUseInTheAirPasses() {
        useOn(world, player, 1200, 0);
        useOn(world, player, 1220, 0);
        // A plain use in the air passes, sends no message and keeps the link.
        assertEquals(class_1269.field_5811, useInAir(world, player));
        assertEquals(2, player.messages.size());
        assertTrue(portals.hasLinkedPortals(player.method_5667()));

        player.method_5660(true);
        // A sneak use on a block clears both portals, adding one message and a third sound. It
        // places nothing at the clicked (1240, 64, 0), and the bedrock at the old A block (1200,
        // 64, 0) remains.
        assertEquals(class_1269.field_5812, useOn(world, player, 1240, 0));
        assertEquals("All portals cleared!", player.messages.get(2));
        assertEquals(3, world.sounds.size());
        assertFalse(portals.hasLinkedPortals(player.method_5667()));
        assertNull(portals.getPlayerByPortalLocation(new class_2338(1200, 64, 0)));
        assertNull(portals.getPlayerByPortalLocation(new class_2338(1220, 64, 0)));
        assertEquals(class_2246.field_9987, block(world, 1200, 64, 0));
        assertEquals(class_2246.field_10124, block(world, 1240, 64, 0));

        player.method_5660(false);
        // Message 3 is the new A being placed and message 4 is the clear, so a sneak use in the
        // air also clears and returns SUCCESS.
        useOn(world, player, 1260, 0);
        player.method_5660(true);
        assertEquals(class_1269.field_5812, useInAir(world, player));
        assertEquals("All portals cleared!", player.messages.get(4));
        assertNull(portals.getPlayerByPortalLocation(new class_2338(1260, 64, 0)));
    }

    @Test
    void useOnAClientWorldChangesNothingAndUseWithoutAPlayerPasses() {
        // On a client world the use on a block still returns SUCCESS but changes nothing: no
        // block, no portal entry, no message and no sound, and the sneak use in the air there is
        // silent too.
        class_1937 client = new class_1937(true);
        class_1657 clientPlayer = new class_1657(client);
        assertEquals(class_1269.field_5812, useOn(client, clientPlayer, 1300, 0));
        clientPlayer.method_5660(true);
        useInAir(client, clientPlayer);
        assertEquals(class_2246.field_10124, block(client, 1300, 64, 0));
        assertNull(portals.getPlayerByPortalLocation(new class_2338(1300, 64, 0)));
        assertTrue(clientPlayer.messages.isEmpty());
        assertTrue(client.sounds.isEmpty());

        // With no player, the use passes and places nothing.
        assertEquals(class_1269.field_5811, useOn(world, null, 1320, 0));
        assertEquals(class_2246.field_10124, block(world, 1320, 64, 0));
    }
}
