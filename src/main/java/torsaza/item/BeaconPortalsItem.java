/*
 * Item that places portal points: using it on a block records a point for the player in
 * PortalManager, lays a 3x3 platform there and draws a particle column. Sneaking use, on a block
 * or in the air, clears the player's stored portals instead. World changes happen only when
 * field_9236 is false. Portal state lives in PortalManager's static maps, so every new manager
 * instance sees the same pairs.
 */
package torsaza.item;

import torsaza.PortalManager;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class BeaconPortalsItem extends class_1792 {

    public BeaconPortalsItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public boolean method_7886(class_1799 stack) {
        return true;
    }

    @Override
    public class_1799 method_7854() {
        return new class_1799(this);
    }

    /**
     * Returns field_5811 without acting when the context has no player. Sneaking is checked first,
     * so a sneaking use never places. Both acting paths report field_5812, even on the side where
     * the helpers return early.
     */
    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1937 world = context.method_8045();
        class_1657 player = context.method_8036();
        class_1799 stack = context.method_8041();
        class_2338 pos = context.method_8037();

        if (player == null) {
            return class_1269.field_5811;
        }

        // Shift + right click to clear portals
        if (player.method_5715()) {
            clearPortals(stack, player, world);
            return class_1269.field_5812;
        }

        // Place or move portals
        placePortal(world, player, stack, pos, context.method_17698());
        return class_1269.field_5812;
    }

    /**
     * Only sneaking does anything here. A plain use returns field_5811, so portals are placed only
     * through method_7884.
     */
    @Override
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);

        // Shift + right click in air to clear portals
        if (user.method_5715()) {
            clearPortals(stack, user, world);
            return class_1269.field_5812;
        }

        return class_1269.field_5811;
    }

    /**
     * Each player cycles through the slots: the first use sets A, the second sets B, and every
     * later use moves A only. For example, four uses give A, B, A moved, A moved. B stays put
     * until the pair is cleared.
     */
    public void placePortal(class_1937 world, class_1657 player, class_1799 stack, class_2338 pos, class_243 hitPos) {
        if (world.field_9236) {
            return;
        }

        // getOrCreate ignores the world and returns a fresh manager on each call. The data
        // persists because that class's maps are static.
        class_3218 serverWorld = (class_3218) world;
        PortalManager portalManager = PortalManager.getOrCreate(serverWorld);
        PortalManager.PortalPair pair = portalManager.getPortalPair(player.method_5667());

        // Place unbreakable block and teleport position
        if (!pair.hasA) {
            // The platform is laid before the pair is updated. Blocks from an earlier A position
            // are not removed when A moves.
            placeUnbreakableBlock(serverWorld, pos);

            portalManager.setPortalA(player.method_5667(), hitPos, pos);
            player.method_7353(class_2561.method_43470("Portal A placed!"), true);
            world.method_8396(null, pos, class_3417.field_14703, class_3419.field_15248, 1.0f, 1.0f);

            // The colour argument only chooses which particle type the beam adds. 0xFFFF takes one
            // branch and any other value, such as B's 0xFF6600, takes the other.
            spawnEnhancedBeaconBeam(serverWorld, hitPos, 0xFFFF);

        } else if (!pair.hasB) {
            placeUnbreakableBlock(serverWorld, pos);

            portalManager.setPortalB(player.method_5667(), hitPos, pos);
            player.method_7353(class_2561.method_43470("Portal B placed! Portals are now linked!"), true);
            world.method_8396(null, pos, class_3417.field_14703, class_3419.field_15248, 1.0f, 1.2f);

            spawnEnhancedBeaconBeam(serverWorld, hitPos, 0xFF6600);

        } else {
            placeUnbreakableBlock(serverWorld, pos);

            portalManager.setPortalA(player.method_5667(), hitPos, pos);
            player.method_7353(class_2561.method_43470("Portal A moved!"), true);
            world.method_8396(null, pos, class_3417.field_14703, class_3419.field_15248, 1.0f, 1.0f);

            spawnEnhancedBeaconBeam(serverWorld, hitPos, 0xFFFF);
        }
    }

    /**
     * Drops the player's stored pair and its block lookups only, so platform blocks placed earlier
     * stay in the world. The sound plays at the player's own position because no portal position
     * remains.
     */
    private void clearPortals(class_1799 stack, class_1657 player, class_1937 world) {
        if (world.field_9236) {
            return;
        }

        class_3218 serverWorld = (class_3218) world;
        PortalManager portalManager = PortalManager.getOrCreate(serverWorld);
        portalManager.clearPortals(player.method_5667());
        player.method_7353(class_2561.method_43470("All portals cleared!"), true);
        world.method_8396(null, player.method_24515(), class_3417.field_15102, class_3419.field_15248, 1.0f, 1.0f);
    }

    /**
     * Covers x and z offsets from -1 to 1 at the clicked block's own height, which is nine
     * positions. A position is replaced only when its state passes method_26215 or its block is
     * one of the three listed. Any other block is left untouched.
     */
    private void placeUnbreakableBlock(class_3218 world, class_2338 pos) {
        // Create 3x3 platform
        for (int x = -1; x <= 1; x++) {
            for (int z = -1; z <= 1; z++) {
                class_2338 blockPos = pos.method_10069(x, 0, z);
                if (world.method_8320(blockPos).method_26215() ||
                    world.method_8320(blockPos).method_26204() == class_2246.field_10219 ||
                    world.method_8320(blockPos).method_26204() == class_2246.field_10566 ||
                    world.method_8320(blockPos).method_26204() == class_2246.field_10340) {

                    world.method_8501(blockPos, class_2246.field_9987.method_9564());
                }
            }
        }
    }

    /**
     * Builds 100 layers, one block apart, starting at the hit point. Each layer has 3 spirals of
     * 12 points (36 points). Each point spawns a field_11207 particle and a colour-chosen one, and
     * i = 0, 3, 6 and 9 also add a central field_29644. That makes 84 calls per layer, or 8400
     * before the extra bursts.
     */
    private void spawnEnhancedBeaconBeam(class_3218 world, class_243 pos, int color) {
        for (int y = 0; y < 100; y++) {
            double beamY = pos.field_1351 + y;

            for (int spiral = 0; spiral < 3; spiral++) {
                for (int i = 0; i < 12; i++) {
                    // Points sit 30 degrees apart, spirals 120 degrees apart, and each layer turns
                    // another 0.2 rad. For example, y = 10, spiral = 1, i = 3 gives 1.571 + 2.0 +
                    // 2.094 ≈ 5.665 rad.
                    double angle = (i * Math.PI * 2 / 12) + (y * 0.2) + (spiral * Math.PI * 2 / 3);
                    // The radius swings between 0.25 and 0.55. With y = 10 and spiral = 1, sin(4)
                    // ≈ -0.757, which gives about 0.286.
                    double radius = 0.4 + Math.sin(y * 0.3 + spiral) * 0.15;
                    double offsetX = Math.cos(angle) * radius;
                    double offsetZ = Math.sin(angle) * radius;

                    world.method_65096(
                        class_2398.field_11207,
                        pos.field_1352 + offsetX,
                        beamY,
                        pos.field_1350 + offsetZ,
                        2, 0, 0.15, 0, 0.08
                    );

                    if (i % 3 == 0) {
    world.method_65096(
        class_2398.field_29644,
        pos.field_1352,
        beamY,
        pos.field_1350,
        1,
        0.1,
        0.1,
        0.1,
        0.1
    );
}

                    if (color == 0xFFFF) {
                        world.method_65096(
                            class_2398.field_22246,
                            pos.field_1352 + offsetX * 0.3,
                            beamY,
                            pos.field_1350 + offsetZ * 0.3,
                            1, 0, 0.15, 0, 0.03
                        );
                    } else {
                        world.method_65096(
                            class_2398.field_11240,
                            pos.field_1352 + offsetX * 0.3,
                            beamY,
                            pos.field_1350 + offsetZ * 0.3,
                            1, 0, 0.15, 0, 0.03
                        );
                    }
                }
            }

            // Only the bottom five layers, y = 0 to 4, get this wider burst around the base.
            if (y < 5) {
                world.method_65096(
                    class_2398.field_11214,
                    pos.field_1352,
                    pos.field_1351 + y,
                    pos.field_1350,
                    5, 0.8, 0.2, 0.8, 0.15
                );
            }

            // Runs on y = 0, 5, …, 95, which is twenty layers. Together with the five base bursts,
            // a placement makes 8425 spawn calls in all.
            if (y % 5 == 0) {
                world.method_65096(
                    class_2398.field_11215,
                    pos.field_1352,
                    beamY,
                    pos.field_1350,
                    3, 0.5, 0.5, 0.5, 0.1
                );
            }
        }
    }
}
