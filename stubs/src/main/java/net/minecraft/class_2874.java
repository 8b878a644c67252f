// Stand-in for Minecraft's DimensionType (class_2874): only whether the sky (and so the day) moves.
package net.minecraft;

public record class_2874(boolean comp_642) {}
