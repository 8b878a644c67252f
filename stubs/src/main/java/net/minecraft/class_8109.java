// Stand-in for Minecraft's DamageSources (class_8109): the damage sources of a world.
package net.minecraft;

import java.util.Set;

public class class_8109 {
    public class_1282 method_48812(class_1309 attacker) { return new class_1282("mob", Set.of(), attacker); }
    public class_1282 method_48802(class_1657 attacker) { return new class_1282("player", Set.of(), attacker); }
    public class_1282 method_48821(class_1657 attacker) { return new class_1282("sonic_boom", Set.of(), attacker); }
    /**
     * These three are built anew on each call, whereas vanilla keeps one cached instance of each
     * per world.
     */
    public class_1282 method_48827() { return new class_1282("fall", Set.of(class_8103.field_42250), null); }
    public class_1282 method_48829() { return new class_1282("out_of_world", Set.of(class_8103.field_42242), null); }
    public class_1282 method_48830() { return new class_1282("generic", Set.of(), null); }
}
