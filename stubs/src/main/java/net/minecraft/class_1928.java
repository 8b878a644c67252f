// Stand-in for Minecraft's GameRules (class_1928): boolean rules by key.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.MinecraftServer;

public class class_1928 {
    public static final class_4313<class_4310> field_19396 = new class_4313<>("doDaylightCycle");
    public static final class_4313<class_4310> field_19406 = new class_4313<>("doWeatherCycle");

    private final Map<class_4313<?>, class_4310> rules = new HashMap<>();

    public class_1928() {
        rules.put(field_19396, new class_4310(true));
        rules.put(field_19406, new class_4310(true));
    }

    public boolean method_8355(class_4313<class_4310> key) { return rules.get(key).method_20753(); }

    public class_4310 method_20746(class_4313<class_4310> key) { return rules.get(key); }

    public record class_4313<T>(String name) {}

    public static class class_4310 {
        private boolean value;

        class_4310(boolean value) { this.value = value; }

        public boolean method_20753() { return value; }

        /**
         * The server argument is ignored here, unlike Minecraft, where setting a rule also
         * notifies the server's listeners for that rule.
         */
        public void method_20758(boolean value, MinecraftServer server) { this.value = value; }
    }
}
