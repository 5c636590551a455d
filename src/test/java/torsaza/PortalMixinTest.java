/*
 * Drives the woven game classes with a server player on a server world. It ticks the player on a
 * portal to check the teleport, its sound, particles and cooldown, then breaks blocks to check
 * that bedrock on a portal platform resists while other blocks turn to air.
 */
package torsaza;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3225;

import org.junit.jupiter.api.Test;

/** The mixins as woven into the game's classes by the real Mixin at launch. */
class PortalMixinTest {
    private final class_3218 world = new class_3218();
    private final class_3222 player = new class_3222(world);
    private final PortalManager portals = PortalManager.getOrCreate(world);

    /**
     * Each call is one player tick, which is when the teleport checks run.
     */
    private void tick(int times) {
        for (int i = 0; i < times; i++) {
            player.method_5773();
        }
    }

    @Test
    void tickSendsALinkedPlayerToTheOtherPortalWithACooldown() {
        portals.setPortalA(player.method_5667(), new class_243(3000.5, 65, 0.5), new class_2338(3000, 64, 0));
        player.method_5859(3000.5, 65, 0.5);
        // With only portal A set there is nowhere to go, so the player stays put.
        tick(1);
        assertEquals("(3000.5, 65.0, 0.5)", player.method_19538().toString());

        portals.setPortalB(player.method_5667(), new class_243(3020.5, 65, 0.5), new class_2338(3020, 64, 0));
        tick(1);
        // The player lands 0.5 above B's stored point, so y goes from 65 to 65.5.
        assertEquals("(3020.5, 65.5, 0.5)", player.method_19538().toString());
        assertTrue(world.sounds.get(0).startsWith("field_14879 at (3020.5, 65.5, 0.5)"));
        int afterTeleport = world.particles;
        // The teleport itself accounts for 60 particles.
        assertEquals(60, afterTeleport);

        // For two ticks after the teleport the count stays the same, and the third tick adds more,
        // so particles do not spawn on every tick.
        tick(2);
        assertEquals(afterTeleport, world.particles);
        tick(1);
        assertTrue(world.particles > afterTeleport);

        // The player is still on B 39 ticks after arriving (2 + 1 + 36) and goes back to A on the
        // 40th, landing 0.5 above A's point at y 65.5.
        tick(36);
        assertEquals("(3020.5, 65.5, 0.5)", player.method_19538().toString());
        tick(1);
        assertEquals("(3000.5, 65.5, 0.5)", player.method_19538().toString());
    }

    @Test
    void platformBedrockStaysWhileOtherBlocksBreak() {
        portals.setPortalA(player.method_5667(), new class_243(3100.5, 65, 0.5), new class_2338(3100, 64, 0));
        portals.setPortalB(player.method_5667(), new class_243(3120.5, 65, 0.5), new class_2338(3120, 64, 0));
        class_3225 interaction = new class_3225(player);
        // (3101, 64, 1) and (3119, 64, -1) sit beside the portal blocks of A and B; (3100, 65, 0)
        // is one block above A and (3102, 64, 0) is two blocks along x.
        for (class_2338 pos : new class_2338[] {new class_2338(3101, 64, 1), new class_2338(3119, 64, -1),
                new class_2338(3100, 65, 0), new class_2338(3102, 64, 0)}) {
            world.method_8501(pos, class_2246.field_9987.method_9564());
        }
        world.method_8501(new class_2338(3099, 64, 0), class_2246.field_10340.method_9564());

        // Bedrock beside a portal refuses to break and stays in place.
        assertFalse(interaction.method_14266(new class_2338(3101, 64, 1)));
        assertFalse(interaction.method_14266(new class_2338(3119, 64, -1)));
        assertEquals(class_2246.field_9987, world.method_8320(new class_2338(3101, 64, 1)).method_26204());
        // Bedrock off the platform and stone beside portal A both break to air.
        for (class_2338 pos : new class_2338[] {new class_2338(3100, 65, 0), new class_2338(3102, 64, 0), new class_2338(3099, 64, 0)}) {
            assertTrue(interaction.method_14266(pos));
            assertTrue(world.method_8320(pos).method_26215());
        }
    }
}
