// Stand-in for Minecraft's LootParams: the level and the typed parameters a loot roll reads.
package net.minecraft.world.level.storage.loot;

import java.util.HashMap;
import java.util.Map;
import java.util.NoSuchElementException;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;
import org.jetbrains.annotations.Nullable;

public class LootParams {
    private final ServerLevel level;
    private final Map<LootContextParam<?>, Object> params;

    public LootParams(ServerLevel level, Map<LootContextParam<?>, Object> params) {
        this.level = level;
        this.params = Map.copyOf(params);
    }

    /** getLevel (stand-in name; the mod only uses the builder's) */
    public ServerLevel getLevel() {
        return level;
    }

    /** the level's random, which loot rolls draw from (LootContext.getRandom in the game) */
    public RandomSource getRandom() {
        return level.f_46441_;
    }

    /** getParamOrNull (stand-in name) */
    @SuppressWarnings("unchecked")
    @Nullable
    public <T> T getParamOrNull(LootContextParam<T> param) {
        return (T) params.get(param);
    }

    public static class Builder {
        private final ServerLevel level;
        private final Map<LootContextParam<?>, Object> params = new HashMap<>();

        public Builder(ServerLevel level) {
            this.level = level;
        }

        /** getLevel */
        public ServerLevel m_287258_() {
            return level;
        }

        /** withParameter */
        public <T> LootParams.Builder m_287286_(LootContextParam<T> param, T value) {
            params.put(param, value);
            return this;
        }

        /** withOptionalParameter */
        public <T> LootParams.Builder m_287289_(LootContextParam<T> param, @Nullable T value) {
            if (value == null) params.remove(param);
            else params.put(param, value);
            return this;
        }

        /** getParameter: throws when absent, as the game does */
        @SuppressWarnings("unchecked")
        public <T> T m_287261_(LootContextParam<T> param) {
            Object value = params.get(param);
            if (value == null) throw new NoSuchElementException(param.toString());
            return (T) value;
        }

        /** create (the game checks the parameters against a LootContextParamSet; the stand-in does not) */
        public LootParams build() {
            return new LootParams(level, params);
        }
    }
}
