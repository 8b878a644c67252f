// Stand-in for Minecraft's KeyBinding (class_304).
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_304 {
    /** Every binding by translation key; a newer binding with the same key replaces the older one. */
    private static final Map<String, class_304> BY_ID = new LinkedHashMap<>();

    private final String translationKey;
    private final class_3675.class_307 type;
    private final int code;
    private final String category;
    private boolean pressed;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.translationKey = translationKey;
        this.type = type;
        this.code = code;
        this.category = category;
        BY_ID.put(translationKey, this);
    }

    /** Was pressed: consumes one queued press. */
    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    /** Is held. */
    public boolean method_1434() {
        return pressed;
    }

    /** The bound key's name as text, e.g. "V". */
    public class_2561 method_16007() {
        String name = type == class_3675.class_307.field_1672 ? "Button " + (code + 1) : class_3675.keyName(code);
        return class_2561.method_43470(name);
    }

    /** Drops held state and queued presses (a new game's options do this). */
    void reset() {
        pressed = false;
        timesPressed = 0;
    }

    /** Keyboard press of a GLFW key: queues a press on every keyboard binding with that code and holds it. */
    public static void onKeyPressed(int code) {
        for (class_304 k : bound(code, class_3675.class_307.field_1668)) {
            k.timesPressed++;
            k.pressed = true;
        }
    }

    /** Holds or releases every keyboard binding with that GLFW code. */
    public static void setKeyPressed(int code, boolean held) {
        for (class_304 k : bound(code, class_3675.class_307.field_1668)) k.pressed = held;
    }

    private static List<class_304> bound(int code, class_3675.class_307 type) {
        List<class_304> out = new ArrayList<>();
        for (class_304 k : BY_ID.values()) if (k.code == code && k.type == type) out.add(k);
        return out;
    }
}
