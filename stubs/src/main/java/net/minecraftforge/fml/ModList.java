// Stand-in for FML's ModList: the ids of the loaded mods (the game and Forge included).
package net.minecraftforge.fml;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class ModList {
    private static final ModList INSTANCE = new ModList();
    private final Set<String> modIds = new LinkedHashSet<>(List.of("minecraft", "forge"));

    public static ModList get() {
        return INSTANCE;
    }

    public boolean isLoaded(String modId) {
        synchronized (modIds) {
            return modIds.contains(modId);
        }
    }

    public int size() {
        synchronized (modIds) {
            return modIds.size();
        }
    }

    public Set<String> getModIds() {
        synchronized (modIds) {
            return Collections.unmodifiableSet(new LinkedHashSet<>(modIds));
        }
    }

    /** Called by the loader for every mod id it found in a mods.toml. */
    void add(String modId) {
        synchronized (modIds) {
            modIds.add(modId);
        }
    }
}
