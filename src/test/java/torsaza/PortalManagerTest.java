/*
 * Tests PortalManager's pair of portals for each owner: which portal counts as the other one from
 * a given point, and how the near-portal check treats its bound and an unknown owner.
 */
package torsaza;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.UUID;

import net.minecraft.class_2338;
import net.minecraft.class_243;

import org.junit.jupiter.api.Test;

class PortalManagerTest {
    /**
     * Built with a null world, so the calls tested here must work without one.
     */
    private final PortalManager portals = PortalManager.getOrCreate(null);
    private final UUID owner = UUID.randomUUID();
    private final class_243 portalA = new class_243(2000.5, 65, 0.5);
    private final class_243 portalB = new class_243(2010.5, 65, 0.5);

    @Test
    void theOtherPortalIsTheFartherOneAndNeedsBoth() {
        portals.setPortalA(owner, portalA, new class_2338(2000, 64, 0));
        assertNull(portals.getOtherPortal(owner, portalA));
        portals.setPortalB(owner, portalB, new class_2338(2010, 64, 0));
        // From x 2004.5, A is 4 away and B is 6 away, so the farther one, B, comes back; from
        // 2006.5 the distances swap and A comes back.
        assertSame(portalB, portals.getOtherPortal(owner, new class_243(2004.5, 65, 0.5)));
        assertSame(portalA, portals.getOtherPortal(owner, new class_243(2006.5, 65, 0.5)));
    }

    @Test
    void theNearPortalRangeIsInclusive() {
        portals.setPortalB(owner, portalB, new class_2338(2010, 64, 0));
        // A distance of exactly 1.5 counts as near but 1.51 does not, so the bound is inclusive.
        assertTrue(portals.isPlayerNearPortal(owner, portalB.method_1031(0, 1.5, 0), 1.5));
        assertFalse(portals.isPlayerNearPortal(owner, portalB.method_1031(0, 1.51, 0), 1.5));
        assertFalse(portals.isPlayerNearPortal(UUID.randomUUID(), portalB, 1.5));
    }
}
