package torsaza;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3218;

/**
 * Manages portal data for all players
 * Data is held in memory and shared by all instances
 */
public class PortalManager {

	/**
	 * Per-player pair of endpoints. hasA and hasB, not null checks, decide whether an endpoint
	 * counts as placed.
	 */
	public static class PortalPair {
		public class_243 portalA;
		public class_243 portalB;
		public class_2338 blockA;
		public class_2338 blockB;
		public boolean hasA = false;
		public boolean hasB = false;
	}

	// Store portals by player UUID
	private static final Map<UUID, PortalPair> portalsByPlayer = new HashMap<>();

	// Quick lookup: portal block position -> owner player UUID
	private static final Map<class_2338, UUID> portalLocationToPlayer = new HashMap<>();

	/**
	 * Get a portal manager for a world
	 */
	public static PortalManager getOrCreate(class_3218 world) {
		// Each call returns a fresh object, but both maps are static, so every instance and every
		// world shares one set of portals.
		return new PortalManager();
	}

	/**
	 * Get portal data for a player
	 */
	public PortalPair getPortalPair(UUID playerId) {
		// Creates and stores an empty pair on first lookup, so even a read adds an entry for the
		// player.
		return portalsByPlayer.computeIfAbsent(playerId, k -> new PortalPair());
	}

	/**
	 * Set portal A for a player
	 */
	public void setPortalA(UUID playerId, class_243 teleportPos, class_2338 blockPos) {
		PortalPair pair = getPortalPair(playerId);

		// Remove old block mapping if exists
		if (pair.hasA && pair.blockA != null) {
			// Drops the old block so the reverse map never points a stale block at this player. If
			// another player later sets the same block, the newer put wins.
			portalLocationToPlayer.remove(pair.blockA);
		}

		// Set new portal
		pair.portalA = teleportPos;
		pair.blockA = blockPos;
		pair.hasA = true;

		// Add new block mapping
		portalLocationToPlayer.put(blockPos, playerId);
	}

	/**
	 * Set portal B for a player
	 */
	public void setPortalB(UUID playerId, class_243 teleportPos, class_2338 blockPos) {
		PortalPair pair = getPortalPair(playerId);

		// Remove old block mapping if exists
		if (pair.hasB && pair.blockB != null) {
			portalLocationToPlayer.remove(pair.blockB);
		}

		// Set new portal
		pair.portalB = teleportPos;
		pair.blockB = blockPos;
		pair.hasB = true;

		// Add new block mapping
		portalLocationToPlayer.put(blockPos, playerId);
	}

	/**
	 * Clear all portals for a player
	 */
	public void clearPortals(UUID playerId) {
		PortalPair pair = portalsByPlayer.get(playerId);
		if (pair != null) {
			// Remove block mappings
			if (pair.blockA != null) {
				portalLocationToPlayer.remove(pair.blockA);
			}
			if (pair.blockB != null) {
				portalLocationToPlayer.remove(pair.blockB);
			}

			// Remove from map
			portalsByPlayer.remove(playerId);
		}
	}

	/**
	 * Find player who owns a portal at given location
	 */
	public UUID getPlayerByPortalLocation(class_2338 pos) {
		// Returns null when no portal block is mapped at that exact position.
		return portalLocationToPlayer.get(pos);
	}

	/**
	 * Get all portal pairs
	 */
	public Collection<PortalPair> getAllPortalPairs() {
		// A live view of the map; changes after this call show through, and it is not safe to
		// iterate while portals are being set or cleared.
		return portalsByPlayer.values();
	}

	/**
	 * Check if a player has both portals set
	 */
	public boolean hasLinkedPortals(UUID playerId) {
		PortalPair pair = portalsByPlayer.get(playerId);
		return pair != null && pair.hasA && pair.hasB;
	}

	/**
	 * Get the other portal for a player based on player position
	 */
	public class_243 getOtherPortal(UUID playerId, class_243 currentPos) {
		PortalPair pair = portalsByPlayer.get(playerId);
		// Both endpoints must be set; otherwise there is no destination.
		if (pair == null || !pair.hasA || !pair.hasB) {
			return null;
		}

		double distanceToA = currentPos.method_1022(pair.portalA);
		double distanceToB = currentPos.method_1022(pair.portalB);

		// Return the further portal
		if (distanceToA < distanceToB) {
			return pair.portalB;
		} else {
			return pair.portalA;
		}
	}

	/**
	 * Checks if the player is within range of their portal
	 */
	public boolean isPlayerNearPortal(UUID playerId, class_243 playerPos, double range) {
		PortalPair pair = portalsByPlayer.get(playerId);

		// No record means no portal to be near.
		if (pair == null) {
			return false;
		}

		// Check distance to portal A if it exists
		if (pair.hasA && pair.portalA != null) {
			double distanceToA = playerPos.method_1022(pair.portalA);
			// The range is inclusive and the check is straight-line 3D distance.
			if (distanceToA <= range) {
				return true;
			}
		}

		// Check distance to portal B if it exists
		if (pair.hasB && pair.portalB != null) {
			double distanceToB = playerPos.method_1022(pair.portalB);
			if (distanceToB <= range) {
				return true;
			}
		}

		return false;
	}
}
