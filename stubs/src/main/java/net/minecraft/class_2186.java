// Stand-in for Minecraft's EntityArgumentType (class_2186): players by name, @s, @p or @a.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class class_2186 implements ArgumentType<String> {
    public static class_2186 method_9308() { return new class_2186(); }

    @Override
    public String parse(StringReader reader) { return reader.readUnquotedString(); }

    public static Collection<class_3222> method_9312(CommandContext<class_2168> ctx, String name) throws CommandSyntaxException {
        String selector = ctx.getArgument(name, String.class);
        class_2168 source = ctx.getSource();
        class_3324 players = source.method_9211().method_3760();
        List<class_3222> out = new ArrayList<>();
        switch (selector) {
            // @p gives the running player here, unlike Minecraft, which picks the nearest player;
            // other selectors such as @r are looked up as names.
            case "@s", "@p" -> out.add(source.method_9207());
            case "@a" -> out.addAll(players.method_14571());
            default -> {
                class_3222 p = players.byName(selector);
                if (p != null) out.add(p);
            }
        }
        if (out.isEmpty()) throw new CommandSyntaxException("No player was found");
        return out;
    }
}
