// Stand-in for Minecraft's FoodData: food and saturation levels (no exhaustion or starvation tick).
package net.minecraft.world.food;

public class FoodData {
    private int foodLevel = 20;
    private float saturationLevel = 5.0F;
    private float exhaustionLevel;

    /** eat(nutrition, saturationModifier) */
    public void m_38707_(int nutrition, float saturationModifier) {
        foodLevel = Math.min(nutrition + foodLevel, 20);
        saturationLevel = Math.min(saturationLevel + nutrition * saturationModifier * 2.0F, foodLevel);
    }

    /** getFoodLevel */
    public int m_38702_() {
        return foodLevel;
    }

    /** setFoodLevel */
    public void m_38705_(int foodLevel) {
        this.foodLevel = foodLevel;
    }

    /** needsFood */
    public boolean m_38721_() {
        return foodLevel < 20;
    }

    /** addExhaustion */
    public void m_38703_(float exhaustion) {
        this.exhaustionLevel = Math.min(exhaustionLevel + exhaustion, 40.0F);
    }
}
