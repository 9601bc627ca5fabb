/*
 * Adds the mod's shimmer.json resource to Shimmer's configuration each time Shimmer posts its
 * config-load event, through a listener on the mod event bus.
 */
package net.zalsario.mod.compat.shimmer;

import com.lowdragmc.shimmer.forge.event.ForgeShimmerLoadConfigEvent;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

public class ShimmerCompat {

    /**
     * Run this during mod setup, before Shimmer loads its config, because a listener added after
     * the event fires never sees it.
     */
    public static void register(IEventBus modEventBus) {
        modEventBus.addListener(ShimmerCompat::onShimmerConfigLoad);
    }

    private static void onClientSetup(FMLClientSetupEvent event) {
    }

    private static void onShimmerConfigLoad(ForgeShimmerLoadConfigEvent event) {
        // Registers the mod's Shimmer configuration file.
        event.event.addConfiguration(new ResourceLocation("zalsario:shimmer.json"));
    }
}
