package torsaza.mixin;

import torsaza.PortalManager;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3225;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Injects into the server-side block breaking handler so a block can be kept intact before any
 * breaking logic runs.
 */
@Mixin(class_3225.class)
public class BlockBreakingMixin {

    @Shadow
    public class_3222 field_14008;

    @Shadow
    public class_3218 field_14007;

    /**
     * Prevents portal blocks from being broken using tryBreakBlock method
     */
    @Inject(method = "method_14266", at = @At("HEAD"), cancellable = true)
    private void torsaza$preventPortalBlockBreaking(class_2338 pos, CallbackInfoReturnable<Boolean> cir) {
        // Get the block state
        class_2680 state = field_14007.method_8320(pos);

        // Check if this is the portal block type
        if (state.method_26204() == class_2246.field_9987) {
            // Only blocks of this one type are protected, so other blocks near a portal can still
            // be broken.
            PortalManager portalManager = PortalManager.getOrCreate(field_14007);

            // Check if this position matches any stored portal positions
            for (PortalManager.PortalPair pair : portalManager.getAllPortalPairs()) {
                // Check if at portal A position
                if (pair.hasA && pair.blockA != null && isNearPortal(pos, pair.blockA)) {
                    // Returning false here cancels the break, so the block stays in place and the
                    // remaining pairs are not checked.
                    cir.setReturnValue(false);
                    return;
                }
                // Check if at portal B position
                if (pair.hasB && pair.blockB != null && isNearPortal(pos, pair.blockB)) {
                    cir.setReturnValue(false);
                    return;
                }
            }
        }
    }

    /**
     * Checks if block position is close to a portal position (within 1 block horizontally, same height)
     */
    private boolean isNearPortal(class_2338 blockPos, class_2338 portalPos) {
        // Treats a 3x3 square at the portal's exact height as protected. For a portal at (10, 64,
        // 10), blocks from (9, 64, 9) to (11, 64, 11) are covered, but (10, 65, 10) is not.
        return Math.abs(blockPos.method_10263() - portalPos.method_10263()) <= 1
                && blockPos.method_10264() == portalPos.method_10264()
                && Math.abs(blockPos.method_10260() - portalPos.method_10260()) <= 1;
    }
}
