// Stand-in for Minecraft's DamageSource (class_1282): a damage type's tags and the attacker.
package net.minecraft;

import java.util.Set;

public class class_1282 {
    private final String type;
    private final Set<class_8103.Tag> tags;
    private final class_1297 attacker;

    public class_1282(String type, Set<class_8103.Tag> tags, class_1297 attacker) {
        this.type = type;
        this.tags = tags;
        this.attacker = attacker;
    }

    public boolean method_48789(class_8103.Tag tag) { return tags.contains(tag); }
    public class_1297 method_5529() { return attacker; }
}
