// Stand-in for Fabric Loader's mixin service bootstrap (MixinServiceKnotBootstrap).
package net.fabricmc.loader.agent;

import org.spongepowered.asm.service.IMixinServiceBootstrap;

public class MixinServiceAgentBootstrap implements IMixinServiceBootstrap {
    @Override public String getName() { return "LoaderAgent"; }
    @Override public String getServiceClassName() { return MixinServiceAgent.class.getName(); }
    @Override public void bootstrap() {}
}
