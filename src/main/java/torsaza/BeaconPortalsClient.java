/*
 * Client entry point that only writes one line through the shared logger when the client
 * initializes.
 */
package torsaza;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class BeaconPortalsClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        BeaconPortals.LOGGER.info("Portal Traverser Mod Client Initializer loaded.");

    }
}
