// Stand-in for Mojang's brigadier StringReader: a command string with a read cursor.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class StringReader {
    private final String string;
    private int cursor;

    public StringReader(String string) {
        this.string = string;
    }

    public String getString() { return string; }

    public int getCursor() { return cursor; }

    public void setCursor(int cursor) { this.cursor = cursor; }

    public boolean canRead() { return cursor < string.length(); }

    public char peek() { return string.charAt(cursor); }

    public char read() { return string.charAt(cursor++); }

    public void skip() { cursor++; }

    /** Reads up to the next space (or the end). */
    public String readUnquotedString() {
        // Real brigadier stops at the first character outside letters, digits, '_', '-', '.' and
        // '+'; this stub takes everything up to the next space.
        int start = cursor;
        while (canRead() && peek() != ' ') cursor++;
        return string.substring(start, cursor);
    }

    /** Reads an optional '-' and digits. */
    public int readInt() throws CommandSyntaxException {
        int start = cursor;
        if (canRead() && peek() == '-') cursor++;
        int digits = cursor;
        while (canRead() && Character.isDigit(peek())) cursor++;
        if (cursor == digits) {
            cursor = start;
            throw new CommandSyntaxException("Expected integer", string, start);
        }
        try {
            return Integer.parseInt(string.substring(start, cursor));
        } catch (NumberFormatException e) {
            String number = string.substring(start, cursor);
            cursor = start;
            throw new CommandSyntaxException("Invalid integer '" + number + "'", string, start);
        }
    }
}
