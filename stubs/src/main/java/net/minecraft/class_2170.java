// Stand-in for Minecraft's CommandManager (class_2170): node builders, and the few vanilla commands for setting a scene.
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class class_2170 {
    public enum class_5364 { field_25419, field_25420, field_25421 }

    public static LiteralArgumentBuilder<class_2168> method_9247(String literal) {
        return LiteralArgumentBuilder.literal(literal);
    }

    public static <T> RequiredArgumentBuilder<class_2168, T> method_9244(String name, ArgumentType<T> type) {
        return RequiredArgumentBuilder.argument(name, type);
    }

    /** A number word; "~" and "~n" are relative to the running player. */
    private static final ArgumentType<String> WORD = StringReader::readUnquotedString;

    private static double num(CommandContext<class_2168> c, String name, double base) throws CommandSyntaxException {
        String s = c.getArgument(name, String.class);
        try {
            if (s.startsWith("~")) return base + (s.length() > 1 ? Double.parseDouble(s.substring(1)) : 0);
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            throw new CommandSyntaxException("Expected double");
        }
    }

    private static class_2338 pos(CommandContext<class_2168> c, String x, String y, String z) throws CommandSyntaxException {
        class_3222 p = c.getSource().method_9207();
        return class_2338.method_49637(num(c, x, p.method_23317()), num(c, y, p.method_23318()), num(c, z, p.method_23321()));
    }

    private static RequiredArgumentBuilder<class_2168, String> arg(String name) { return method_9244(name, WORD); }

    public static void registerVanilla(CommandDispatcher<class_2168> d) {
        d.register(method_9247("tp").requires(s -> s.method_9259(2)).then(arg("x").then(arg("y").then(arg("z").executes(c -> teleport(c, false))
                .then(arg("yaw").then(arg("pitch").executes(c -> teleport(c, true))))))));
        d.register(method_9247("setblock").requires(s -> s.method_9259(2)).then(arg("x").then(arg("y").then(arg("z").then(arg("block").executes(c -> {
            c.getSource().method_9207().method_37908().method_8501(pos(c, "x", "y", "z"), class_2680.byName(c.getArgument("block", String.class)));
            return 1;
        }))))));
        // n counts every position in the box, unchanged ones too, and no size limit applies,
        // unlike Minecraft's fill, which reports only the blocks it changed and refuses too large
        // a box.
        d.register(method_9247("fill").requires(s -> s.method_9259(2)).then(arg("x1").then(arg("y1").then(arg("z1").then(arg("x2").then(arg("y2")
                .then(arg("z2").then(arg("block").executes(c -> {
                    class_2338 a = pos(c, "x1", "y1", "z1"), b = pos(c, "x2", "y2", "z2");
                    class_2680 state = class_2680.byName(c.getArgument("block", String.class));
                    int n = 0;
                    for (int x = Math.min(a.method_10263(), b.method_10263()); x <= Math.max(a.method_10263(), b.method_10263()); x++)
                        for (int y = Math.min(a.method_10264(), b.method_10264()); y <= Math.max(a.method_10264(), b.method_10264()); y++)
                            for (int z = Math.min(a.method_10260(), b.method_10260()); z <= Math.max(a.method_10260(), b.method_10260()); z++, n++)
                                c.getSource().method_9207().method_37908().method_8501(new class_2338(x, y, z), state);
                    return n;
                })))))))));
        d.register(method_9247("summon").requires(s -> s.method_9259(2)).then(arg("type").then(arg("x").then(arg("y").then(arg("z").executes(c -> {
            class_3222 p = c.getSource().method_9207();
            class_1299<?> type = class_7923.field_41177.method_10223(class_2960.method_60654(c.getArgument("type", String.class)));
            class_1297 e = type == null ? null : type.method_5883(p.method_51469());
            if (e == null) throw new CommandSyntaxException("Unable to summon entity");
            e.method_5808(num(c, "x", p.method_23317()), num(c, "y", p.method_23318()), num(c, "z", p.method_23321()), 0, 0);
            p.method_51469().method_8649(e);
            return 1;
        }))))));
        // count goes through num, so "~3" and "2.7" are accepted, with 2.7 truncated to 2, unlike
        // Minecraft, which requires a plain integer.
        d.register(method_9247("give").requires(s -> s.method_9259(2)).then(arg("player").then(arg("item").executes(c -> give(c, 1))
                .then(arg("count").executes(c -> give(c, (int) num(c, "count", 0)))))));
        d.register(method_9247("gamemode").requires(s -> s.method_9259(2)).then(arg("mode").executes(c -> {
            String mode = c.getArgument("mode", String.class);
            // Only creative and survival are known here, unlike Minecraft, which also takes
            // adventure and spectator.
            if (!mode.equals("creative") && !mode.equals("survival")) throw new CommandSyntaxException("Unknown game mode: " + mode);
            class_3222 p = c.getSource().method_9207();
            p.creative = mode.equals("creative");
            p.method_7353(class_2561.method_43470("Set own game mode to " + (p.creative ? "Creative" : "Survival") + " Mode"), false);
            return 1;
        })));
        d.register(method_9247("kill").requires(s -> s.method_9259(2)).executes(c -> {
            class_3222 p = c.getSource().method_9207();
            p.method_5643(p.method_37908().method_48963().method_48829(), Float.MAX_VALUE);
            return 1;
        }));
    }

    private static int teleport(CommandContext<class_2168> c, boolean look) throws CommandSyntaxException {
        class_3222 p = c.getSource().method_9207();
        // Whole numbers are used as given here, unlike Minecraft, which centres whole x and z
        // values on the block, so that 10 becomes 10.5, and also accepts ^ local coordinates.
        double x = num(c, "x", p.method_23317()), y = num(c, "y", p.method_23318()), z = num(c, "z", p.method_23321());
        float yaw = look ? (float) num(c, "yaw", p.method_36454()) : p.method_36454();
        float pitch = look ? (float) num(c, "pitch", p.method_36455()) : p.method_36455();
        p.method_5808(x, y, z, yaw, pitch);
        p.field_13987.method_14364(new class_2708(x, y, z, yaw, pitch));
        return 1;
    }

    private static int give(CommandContext<class_2168> c, int count) throws CommandSyntaxException {
        class_3222 p = c.getSource().method_9207();
        String who = c.getArgument("player", String.class);
        class_3222 target = who.equals("@s") || who.equals("@p") ? p : p.field_13995.method_3760().byName(who);
        if (target == null) throw new CommandSyntaxException("No player was found");
        class_1792 item = class_7923.field_41178.method_10223(class_2960.method_60654(c.getArgument("item", String.class)));
        if (item == null) throw new CommandSyntaxException("Unknown item '" + c.getArgument("item", String.class) + "'");
        target.method_31548().method_7394(new class_1799(item, count));
        return count;
    }
}
