// Stand-in for Fabric Loader's launcher (Knot): a Java agent that applies the mod's mixins with the real Mixin library.
package net.fabricmc.loader.agent;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.Entrypoints;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

/**
 * Boots Mixin before the game's main class runs, adds the configs named by fabric.mod.json and
 * passes every {@code net/minecraft/} class through the mixin transformer as it is loaded.
 */
public final class LoaderAgent {
    private LoaderAgent() {}

    public static void premain(String args, Instrumentation inst) throws Exception {
        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        for (String config : mixinConfigs()) Mixins.addConfiguration(config);

        // Configs land in the DEFAULT phase; Mixin only selects them once the environment is there.
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);

        if (MixinServiceAgent.transformerFactory == null)
            throw new IllegalStateException("Mixin did not offer a transformer factory to the service");
        IMixinTransformer transformer = MixinServiceAgent.transformerFactory.createTransformer();
        inst.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined,
                                    ProtectionDomain domain, byte[] bytes) {
                if (name == null || !name.startsWith("net/minecraft/")) return null;
                String dotted = name.replace('/', '.');
                try {
                    byte[] out = transformer.transformClassBytes(dotted, dotted, bytes);
                    return out == bytes ? null : out;
                } catch (Throwable t) {
                    // The JVM would silently load the untransformed class: make the failure loud.
                    System.err.println("!!!!!!!! [LoaderAgent] MIXIN TRANSFORM FAILED for " + dotted
                            + " (the class is loaded WITHOUT its mixins) !!!!!!!!");
                    t.printStackTrace();
                    System.err.flush();
                    return null;
                }
            }
        });
    }

    /** The "mixins" array of fabric.mod.json (entries are config names or {"config": name}). */
    static String[] mixinConfigs() {
        JsonObject mod = Entrypoints.readModJson();
        if (!mod.has("mixins")) return new String[0];
        List<String> out = new ArrayList<>();
        for (JsonElement e : mod.getAsJsonArray("mixins"))
            out.add(e.isJsonObject() ? e.getAsJsonObject().get("config").getAsString() : e.getAsString());
        return out.toArray(new String[0]);
    }
}
