// Stand-in for the game's SoundEvents: the ones this mod plays, named by their fields.
package net.minecraft;

public class class_3417 {
    public static final class_3414 field_14703 = new class_3414("field_14703");
    public static final class_3414 field_14879 = new class_3414("field_14879");
    public static final class_3414 field_15102 = new class_3414("field_15102");
}
