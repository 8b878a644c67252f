// Stand-in for Minecraft's EntityModelLayer (class_5601).
package net.minecraft;

/** A model layer: an entity model id plus the layer name ("main", "inner_armor", ...). */
public record class_5601(class_2960 id, String name) {
    @Override
    public String toString() {
        return id + "#" + name;
    }
}
