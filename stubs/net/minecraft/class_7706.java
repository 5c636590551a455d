// Stand-in for the game's ItemGroups: the key of the Tools tab.
package net.minecraft;

public class class_7706 {
    public static final class_5321<Object> field_41060 =
            new class_5321<>(class_2960.method_60655("minecraft", "item_group"), class_2960.method_60655("minecraft", "tools"));
}
