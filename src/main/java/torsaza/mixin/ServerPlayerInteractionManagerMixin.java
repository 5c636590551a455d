/*
 * Targets class_3225 and shadows its class_3222 field field_14008, adding no injected behaviour.
 */
package torsaza.mixin;

import net.minecraft.class_3222;
import net.minecraft.class_3225;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(class_3225.class)
public class ServerPlayerInteractionManagerMixin {

    @Shadow
    public class_3222 field_14008;
}
