// Stand-in for Minecraft's BlockEntityRenderers: block-entity type -> renderer provider registry.
package net.minecraft.client.renderer.blockentity;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class BlockEntityRenderers {
    private static final Map<BlockEntityType<?>, BlockEntityRendererProvider<?>> PROVIDERS = new HashMap<>();

    /** register */
    public static <T extends BlockEntity> void m_173590_(BlockEntityType<? extends T> type, BlockEntityRendererProvider<T> provider) {
        PROVIDERS.put(type, provider);
    }

    /** The provider registered for a type, or null. */
    @Nullable
    @SuppressWarnings("unchecked")
    public static <T extends BlockEntity> BlockEntityRendererProvider<T> get(BlockEntityType<T> type) {
        return (BlockEntityRendererProvider<T>) PROVIDERS.get(type);
    }

    /** createEntityRenderers: one renderer per registered type */
    public static Map<BlockEntityType<?>, BlockEntityRenderer<?>> m_173598_(BlockEntityRendererProvider.Context context) {
        // Returns a mutable HashMap and lets a provider's exception pass unwrapped, where
        // Minecraft builds an immutable map and wraps the failure.
        Map<BlockEntityType<?>, BlockEntityRenderer<?>> out = new HashMap<>();
        PROVIDERS.forEach((type, provider) -> out.put(type, provider.m_173570_(context)));
        return out;
    }
}
