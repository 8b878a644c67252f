// Stand-in for Minecraft's SoundManager (class_1144).
package net.minecraft;

import java.util.List;

public class class_1144 {
    public final class_1140 soundSystem = new class_1140();

    /** Play. */
    public void method_4873(class_1113 sound) {
        soundSystem.method_4854(sound);
    }

    /** Stop. */
    public void method_4870(class_1113 sound) {
        soundSystem.method_4870(sound);
    }

    /** Is playing. */
    public boolean method_4877(class_1113 sound) {
        return soundSystem.method_4877(sound);
    }

    /** Stop all. */
    public void method_4881() {
        soundSystem.method_4881();
    }

    /** One client tick of the sound system. */
    public void tick() {
        soundSystem.tick();
    }

    /** Sounds started and stopped since the last call ("play tachyon:zap"), then cleared. */
    public List<String> takeLog() {
        return soundSystem.takeLog();
    }
}
