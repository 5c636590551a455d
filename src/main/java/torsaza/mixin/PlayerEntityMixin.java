/*
 * Adds per-player state to class_1657 and, on each server-side call of the injected method, counts
 * a teleport cooldown down and advances a beacon counter. When PortalManager reports linked
 * portals for the player's UUID, the player is teleported to the other portal once they come
 * within 1.5 blocks and the cooldown has expired. The teleport then sets the cooldown to 40 so the
 * player is not sent straight back. Every fifth call, particle beams are drawn above each placed
 * portal, and the beacon counter also turns their spiral.
 */
package torsaza.mixin;

import torsaza.PortalManager;

import net.minecraft.class_1657;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1657.class)
public class PlayerEntityMixin {

    /**
     * Drops by one per call and never goes below zero. Teleport checks run only at zero, and
     * torsaza$teleportPlayer resets it to 40.
     */
    @Unique
    private int torsaza$teleportCooldown = 0;

    /**
     * Never reset. It sets the five-call beacon cadence and the spiral rotation in
     * torsaza$showEnhancedBeacon.
     */
    @Unique
    private int torsaza$beaconTicks = 0;

    @Inject(method = "method_5773", at = @At("HEAD"))
    private void torsaza$onPlayerTick(CallbackInfo ci) {
        class_1657 player = (class_1657)(Object)this;

        // Only handle server-side logic
        if (player.method_37908().field_9236) {
            return;
        }

        // Handle teleport cooldown
        if (torsaza$teleportCooldown > 0) {
            torsaza$teleportCooldown--;
        }

        torsaza$beaconTicks++;

        // The cast relies on the client check above having already returned.
        class_3218 serverWorld = (class_3218) player.method_37908();
        PortalManager portalManager = PortalManager.getOrCreate(serverWorld);

        // Check if player has linked portals
        if (portalManager.hasLinkedPortals(player.method_5667())) {
            // Check for teleportation once the cooldown has run out
            if (torsaza$teleportCooldown <= 0) {
                // While the cooldown is positive, the player can stand on a portal without being
                // moved.
                torsaza$checkForTeleportation(player, portalManager);
            }

            // Show enhanced beacon visualization
            if (torsaza$beaconTicks % 5 == 0) { // Update every 5 ticks
                // Runs only inside the hasLinkedPortals branch, so a portal pair is expected to
                // exist for this UUID.
                torsaza$showContinuousBeacons(player, portalManager);
            }
        }
    }

    @Unique
    private void torsaza$checkForTeleportation(class_1657 player, PortalManager portalManager) {
        class_243 playerPos = player.method_19538();
        // Radius passed to PortalManager when it measures distance from the player to a portal.
        double teleportRange = 1.5;

        if (portalManager.isPlayerNearPortal(player.method_5667(), playerPos, teleportRange)) {
            // The current position lets the manager pick which end the player is at. A null result
            // skips the teleport and leaves the cooldown at zero, so the check repeats on the next
            // call.
            class_243 destination = portalManager.getOtherPortal(player.method_5667(), playerPos);
            if (destination != null) {
                torsaza$teleportPlayer(player, destination);
            }
        }
    }

    @Unique
    private void torsaza$showContinuousBeacons(class_1657 player, PortalManager portalManager) {
        class_3218 world = (class_3218) player.method_37908();
        PortalManager.PortalPair pair = portalManager.getPortalPair(player.method_5667());

        // Show enhanced beacon effect at portal A
        if (pair.hasA && pair.portalA != null) {
            torsaza$showEnhancedBeacon(world, pair.portalA, true);
        }

        // Show enhanced beacon effect at portal B
        if (pair.hasB && pair.portalB != null) {
            torsaza$showEnhancedBeacon(world, pair.portalB, false);
        }
    }

    /**
     * Draws 50 one-block layers upward from the portal position, with two spiral arms per layer
     * plus center, base and ring particles.
     */
    @Unique
    private void torsaza$showEnhancedBeacon(class_3218 world, class_243 pos, boolean isPortalA) {
        // Create a beacon beam 50 blocks high
        for (int y = 0; y < 50; y++) {
            double beamY = pos.field_1351 + y;

            // Create a beacon beam with multiple particle types
            for (int spiral = 0; spiral < 2; spiral++) {
                // The spiral arms are half a turn apart. For example, with beaconTicks 10, y 0 and
                // spiral 0, the angle is 1.5 rad and the radius is 0.4, giving offsets of about
                // 0.028 in X and 0.399 in Z.
                double angle = (torsaza$beaconTicks * 0.15) + (y * 0.3) + (spiral * Math.PI);
                // The radius swings between 0.3 and 0.5 along the beam's height.
                double radius = 0.4 + Math.sin(y * 0.2) * 0.1; // Slight wave effect

                double offsetX = Math.cos(angle) * radius;
                double offsetZ = Math.sin(angle) * radius;

                // Main beacon beam particles
                world.method_65096(class_2398.field_11207,
                        pos.field_1352 + offsetX, beamY, pos.field_1350 + offsetZ,
                        1, 0.0, 0.08, 0.0, 0.04);

                // Add extra particles at the beam center
                if (spiral == 0) {
                    // The spiral == 0 guard emits this center particle once per layer rather than
                    // once per arm.
                    world.method_65096(class_2398.field_29644,
                            pos.field_1352, beamY, pos.field_1350,
                            1, 0.1, 0.1, 0.1, 0.05);
                }

                // Additional colored particles based on portal
                if (isPortalA) {
                    // The inner ring sits at half the spiral radius. Its particle type tells
                    // portal A from portal B.
                    world.method_65096(class_2398.field_22246,
                            pos.field_1352 + offsetX * 0.5, beamY, pos.field_1350 + offsetZ * 0.5,
                            1, 0.0, 0.08, 0.0, 0.02);
                } else {
                    world.method_65096(class_2398.field_11240,
                            pos.field_1352 + offsetX * 0.5, beamY, pos.field_1350 + offsetZ * 0.5,
                            1, 0.0, 0.08, 0.0, 0.02);
                }
            }

            // Base effect
            if (y < 3) {
                // Only layers 0 to 2 get this wider base burst of two particles each.
                world.method_65096(class_2398.field_11214,
                        pos.field_1352, pos.field_1351 + y, pos.field_1350,
                        2, 0.5, 0.1, 0.5, 0.08);
            }

            // Effect every 8 blocks along the beam
            if (y % 8 == 0) {
                // Placed at y = 0, 8, …, 48, this gives seven rings.
                world.method_65096(class_2398.field_11215,
                        pos.field_1352, beamY, pos.field_1350,
                        2, 0.3, 0.3, 0.3, 0.05);
            }
        }
    }

    @Unique
    private void torsaza$teleportPlayer(class_1657 player, class_243 destination) {
        // Don't teleport on client
        if (player.method_37908().field_9236) {
            return;
        }

        // Set cooldown to prevent instant re-teleportation
        torsaza$teleportCooldown = 40; // 2 seconds

        // Teleport with slight offset upward to prevent falling through
        class_243 safeDestination = destination.method_1031(0, 0.5, 0);
        // Moves the player half a block above the stored portal position.
        player.method_5859(safeDestination.field_1352, safeDestination.field_1351, safeDestination.field_1350);

        // Portal teleport sound
        player.method_37908().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                class_3417.field_14879, class_3419.field_15248, 1.0f, 1.0f);

        if (player.method_37908() instanceof class_3218 serverWorld) {
            // Teleport effect at both locations
            serverWorld.method_65096(class_2398.field_11214,
                    destination.field_1352, destination.field_1351, destination.field_1350, 30, 0.5, 0.5, 0.5, 0.1);
            // This second burst uses the player's coordinates as read after the move call.
            serverWorld.method_65096(class_2398.field_11214,
                    player.method_23317(), player.method_23318(), player.method_23321(), 30, 0.5, 0.5, 0.5, 0.1);
        }
    }
}
