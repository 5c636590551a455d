// Stand-in for the game's ServerPlayerInteractionManager: breaking a block turns it to air.
package net.minecraft;

public class class_3225 {
    public class_3222 field_14008;
    public class_3218 field_14007;

    public class_3225(class_3222 player) {
        field_14008 = player;
        field_14007 = (class_3218) player.method_37908();
    }

    public boolean method_14266(class_2338 pos) {
        return field_14007.method_8501(pos, class_2246.field_10124.method_9564());
    }
}
