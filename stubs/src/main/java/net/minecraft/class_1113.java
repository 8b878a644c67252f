// Stand-in for Minecraft's SoundInstance (class_1113).
package net.minecraft;

public interface class_1113 {
    /** The sound event's id. */
    class_2960 method_4775();

    /** Whether the sound loops until stopped (a one-shot ends at the next sound-system tick). */
    boolean repeats();

    /** Volume (getVolume). */
    float method_4781();

    /** Pitch (getPitch). */
    float method_4782();

    enum class_1114 { field_5476, field_5478 } // AttenuationType: NONE, LINEAR
}
