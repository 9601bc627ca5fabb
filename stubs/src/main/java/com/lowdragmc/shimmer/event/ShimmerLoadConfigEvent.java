// Stand-in for Shimmer's ShimmerLoadConfigEvent: collects the config files mods add.
package com.lowdragmc.shimmer.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;

public class ShimmerLoadConfigEvent {
    private final List<ResourceLocation> configurations = new ArrayList<>();

    public void addConfiguration(ResourceLocation location) {
        configurations.add(location);
    }

    /** The config files added, in order. */
    public List<ResourceLocation> getConfigurations() {
        return configurations;
    }
}
