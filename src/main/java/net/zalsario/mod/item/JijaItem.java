/*
 * Adds a flavored display name to an item. When the stack's "flavor" tag is non-empty, that
 * flavor's translation key is appended in parentheses; otherwise the base name is kept.
 */
package net.zalsario.mod.item;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class JijaItem extends Item {
   public JijaItem(Item.Properties properties) {
      super(properties);
   }

   @Override
   public Component m_7626_(ItemStack stack) {
      String flavor = stack.m_41783_() != null ? stack.m_41783_().m_128461_("flavor") : "";
      if (!flavor.isEmpty()) {
         return Component.m_237115_(this.m_5671_(stack)).m_130946_(" (").m_7220_(Component.m_237115_("tooltip.zalsario.flavor." + flavor)).m_130946_(")");
      } else {
         return super.m_7626_(stack);
      }
   }
}
