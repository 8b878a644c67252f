// Stand-in for Minecraft's PlayerPositionLookS2CPacket (class_2708): sends the client player to a position and look.
package net.minecraft;

public record class_2708(double x, double y, double z, float yaw, float pitch) {}
