// Stand-in for Mojang's brigadier CommandSyntaxException: a parse or command error, with its place in the input.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    private final String message;
    private final String input;
    private final int cursor;

    public CommandSyntaxException(String message) {
        this(message, null, -1);
    }

    public CommandSyntaxException(String message, String input, int cursor) {
        super(message);
        this.message = message;
        this.input = input;
        this.cursor = cursor;
    }

    /** The message, then where it happened: "... at position N: ...text<--[HERE]". */
    @Override
    public String getMessage() {
        if (input == null || cursor < 0) return message;
        int end = Math.min(input.length(), cursor);
        String before = end > 10 ? "..." + input.substring(end - 10, end) : input.substring(0, end);
        return message + " at position " + cursor + ": " + before + "<--[HERE]";
    }
}
