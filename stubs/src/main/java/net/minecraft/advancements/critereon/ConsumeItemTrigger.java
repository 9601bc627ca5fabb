// Stand-in for Minecraft's ConsumeItemTrigger: no advancements exist, so it only records each firing.
package net.minecraft.advancements.critereon;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public class ConsumeItemTrigger {
    public record Fired(ServerPlayer player, ItemStack item) {}

    private final List<Fired> fired = new ArrayList<>();

    /** trigger */
    public void m_23682_(ServerPlayer player, ItemStack item) {
        fired.add(new Fired(player, item.m_41777_()));
    }

    public List<Fired> getFired() { return Collections.unmodifiableList(fired); }
}
