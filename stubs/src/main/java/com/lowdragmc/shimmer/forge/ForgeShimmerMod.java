// Stand-in for Shimmer's Forge mod class: on client setup posts the config-load event and reads the config files mods add; no lighting.
package com.lowdragmc.shimmer.forge;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lowdragmc.shimmer.event.ShimmerLoadConfigEvent;
import com.lowdragmc.shimmer.forge.event.ForgeShimmerLoadConfigEvent;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("shimmer")
public class ForgeShimmerMod {
    private static final Map<ResourceLocation, JsonObject> CONFIGS = new LinkedHashMap<>();

    public ForgeShimmerMod(FMLJavaModLoadingContext context) {
        context.getModEventBus().addListener(ForgeShimmerMod::onClientSetup);
    }

    /** Asks every mod for its config files, then reads each from assets/<namespace>/<path>. */
    private static void onClientSetup(FMLClientSetupEvent event) {
        ShimmerLoadConfigEvent load = new ShimmerLoadConfigEvent();
        ModLoader.postModEvent(new ForgeShimmerLoadConfigEvent(load));
        for (ResourceLocation location : load.getConfigurations()) {
            String path = "assets/" + location.m_135827_() + "/" + location.m_135815_();
            try (InputStream in = ForgeShimmerMod.class.getClassLoader().getResourceAsStream(path)) {
                if (in == null) throw new FileNotFoundException(location.toString());
                CONFIGS.put(location, JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    /** The config files read, by location, in load order. */
    public static Map<ResourceLocation, JsonObject> getConfigs() {
        return Collections.unmodifiableMap(CONFIGS);
    }
}
