// Stand-in for the game's ParticleTypes: the ones this mod spawns.
package net.minecraft;

public class class_2398 {
    public static final class_2394 field_11207 = new class_2394() { };
    public static final class_2394 field_29644 = new class_2394() { };
    public static final class_2394 field_22246 = new class_2394() { };
    public static final class_2394 field_11240 = new class_2394() { };
    public static final class_2394 field_11214 = new class_2394() { };
    public static final class_2394 field_11215 = new class_2394() { };
}
