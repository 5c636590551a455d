// Stand-in for the game's PlayerEntity: a position in a world, sneaking, one held stack, and the
// messages the game would show it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class class_1657 {
    public final List<String> messages = new ArrayList<>();
    private final class_1937 world;
    private final UUID uuid = UUID.randomUUID();
    private class_243 pos = new class_243(0, 0, 0);
    private boolean sneaking;
    private class_1799 held;

    public class_1657(class_1937 world) {
        this.world = world;
    }

    /**
     * Ticking does nothing here, unlike the game's player tick, which updates the player.
     */
    public void method_5773() {
    }

    public class_1937 method_37908() {
        return world;
    }

    public UUID method_5667() {
        return uuid;
    }

    public class_243 method_19538() {
        return pos;
    }

    public double method_23317() {
        return pos.field_1352;
    }

    public double method_23318() {
        return pos.field_1351;
    }

    public double method_23321() {
        return pos.field_1350;
    }

    public class_2338 method_24515() {
        return new class_2338((int) Math.floor(pos.field_1352), (int) Math.floor(pos.field_1351), (int) Math.floor(pos.field_1350));
    }

    public void method_5859(double x, double y, double z) {
        pos = new class_243(x, y, z);
    }

    public boolean method_5715() {
        return sneaking;
    }

    public void method_5660(boolean sneaking) {
        this.sneaking = sneaking;
    }

    /**
     * The hand is ignored: one stack serves every hand, unlike the game.
     */
    public class_1799 method_5998(class_1268 hand) {
        return held;
    }

    public void method_6122(class_1268 hand, class_1799 stack) {
        held = stack;
    }

    public void method_7353(class_2561 message, boolean overlay) {
        messages.add(message.toString());
    }
}
