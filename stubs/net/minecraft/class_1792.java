// Stand-in for the game's Item: only the members this mod and its example call.
package net.minecraft;

public class class_1792 {
    private final int maxCount;

    public class_1792(class_1793 settings) {
        maxCount = settings.maxCount;
    }

    public int method_7882() {
        return maxCount;
    }

    public boolean method_7886(class_1799 stack) {
        return false;
    }

    public class_1799 method_7854() {
        return new class_1799(this);
    }

    public class_1269 method_7884(class_1838 context) {
        return class_1269.field_5811;
    }

    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        return class_1269.field_5811;
    }

    public static class class_1793 {
        int maxCount = 64;

        public class_1793 method_7889(int count) {
            maxCount = count;
            return this;
        }

        /**
         * The key is ignored here, while the game's settings keep it as the item's id.
         */
        public class_1793 method_63686(class_5321<class_1792> registryKey) {
            return this;
        }
    }
}
