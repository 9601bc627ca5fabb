/*
 * Adds one line to the tooltip of every item that has quality data, except joints. The line shows
 * a grey hex mark, the quality label from QualityHelper, and the quality as a whole-number
 * percentage.
 */
package net.zalsario.mod.event;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.zalsario.mod.item.JointItem;
import net.zalsario.mod.util.QualityHelper;

/**
 * Appends the quality tooltip line to any item that has quality data.
 * Only fires client-side.
 */
@Mod.EventBusSubscriber(modid = "zalsario", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class QualityTooltipHandler {

    @SubscribeEvent
    public static void onItemTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        // Joints are skipped entirely, so they never get this line.
        if (stack.m_41720_() instanceof JointItem) return;
        
        if (!QualityHelper.hasQuality(stack)) return;

        // The percentage is truncated, not rounded: a quality of 0.756 gives (int) 75.6 = 75 and
        // shows " (75%)". The doubled % in the format string prints a literal percent sign.
        float quality = QualityHelper.getQuality(stack);

        // Add a small hex + quality label on its own line
        event.getToolTip().add(
                Component.m_237113_("⬡ ")
                        .m_130940_(ChatFormatting.DARK_GRAY)
                        .m_7220_(QualityHelper.getQualityComponent(quality))
                        .m_7220_(
                                Component.m_237113_(String.format(" (%d%%)", (int)(quality * 100)))
                                        .m_130940_(ChatFormatting.DARK_GRAY)
                        )
        );
    }
}
