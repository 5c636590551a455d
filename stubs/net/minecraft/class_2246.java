// Stand-in for the game's Blocks: the few this mod and its example use.
package net.minecraft;

public class class_2246 {
    public static final class_2248 field_10124 = new class_2248("air");
    public static final class_2248 field_9987 = new class_2248("bedrock");
    public static final class_2248 field_10219 = new class_2248("grass_block");
    public static final class_2248 field_10566 = new class_2248("dirt");
    public static final class_2248 field_10340 = new class_2248("stone");
    public static final class_2248 field_10161 = new class_2248("oak_planks");
}
