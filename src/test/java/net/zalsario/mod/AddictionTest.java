/*
 * Tests addiction by having a test player use an item through the consumable helpers, then
 * stepping that player tick by tick. Each step reads counters from the player's persistent data
 * and the system messages it received. The drug case pins exact tick counts. The nicotine case
 * only checks the order of effect, warning and cure. The command case runs both cure commands on a
 * player and then from the console.
 */
package net.zalsario.mod;

import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static net.zalsario.mod.ConsumablesTest.hold;
import static net.zalsario.mod.ConsumablesTest.stack;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.function.BooleanSupplier;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.zalsario.mod.init.ModEffects;
import net.zalsario.mod.init.ModItems;
import org.junit.jupiter.api.Test;

/** D9: drug and nicotine addiction, withdrawal and its cures. */
class AddictionTest {

    /** Ticks the player until the condition holds; returns the ticks it took. */
    private static int tickUntil(ServerPlayer p, BooleanSupplier condition) {
        int ticks = 0;
        // The 40000-tick cap ends the loop if the condition never holds, and the assertion after
        // it then fails instead of the test running on.
        while (!condition.getAsBoolean() && ticks < 40000) {
            p.m_8119_();
            ticks++;
        }
        assertTrue(condition.getAsBoolean());
        return ticks;
    }

    private static int data(ServerPlayer p, String key) {
        return p.getPersistentData().m_128451_(key);
    }

    private static List<String> chat(ServerPlayer p) {
        return p.getSystemMessages().stream().map(Component::getString).toList();
    }

    @Test
    void d9DrugUseBuildsAddictionThenWithdrawalUntilItIsCured() {
        ServerPlayer p = ConsumablesTest.player("d9");
        p.m_21008_(MAIN_HAND, stack(ModItems.LSD_BLOTTER, 1));
        hold(p);
        assertEquals(1, data(p, "zalsario_addiction_level"));
        // One blotter sets level 1 and a counter of 12000 ticks.
        assertEquals(12000, data(p, "zalsario_addiction_ticks"));

        // Waiting out the trip first makes the next count start from the end of the high.
        tickUntil(p, () -> !p.m_21023_(ModEffects.TRIPPY.get()));
        int calm = tickUntil(p, () -> p.m_21023_(ModEffects.WITHDRAWAL.get()));
        assertEquals(12000, calm, "withdrawal starts once the 12000 ticks after the last high have run out");
        assertEquals(-1, data(p, "zalsario_addiction_ticks"));
        // No message has been sent yet when withdrawal begins.
        assertTrue(chat(p).isEmpty());

        // The counter keeps falling below zero during withdrawal, and by -600 the warning is the
        // only message.
        tickUntil(p, () -> data(p, "zalsario_addiction_ticks") == -600);
        assertEquals(List.of("chat.zalsario.withdrawal.warning"), chat(p));
        int cure = tickUntil(p, () -> data(p, "zalsario_addiction_level") == 0);
        // From -600, another 11400 ticks bring the counter to -12000, where the level drops to 0
        // and the cured message is the latest one.
        assertEquals(11400, cure);
        assertFalse(p.m_21023_(ModEffects.WITHDRAWAL.get()));
        assertEquals("chat.zalsario.withdrawal.cured", chat(p).get(chat(p).size() - 1));
    }

    @Test
    void nicotineWithdrawalFollowsTheLastPuffAndWearsOff() {
        ServerPlayer p = ConsumablesTest.player("nicotine");
        p.m_21008_(MAIN_HAND, stack(ModItems.FILLED_POD, 1));
        hold(p);
        tickUntil(p, () -> p.m_21023_(ModEffects.NICOTINE_WITHDRAWAL.get()));
        assertTrue(data(p, "zalsario_nicotine_addiction_ticks") <= 0, "not before the counter runs out");

        tickUntil(p, () -> chat(p).contains("chat.zalsario.nicotine_withdrawal.warning"));
        tickUntil(p, () -> data(p, "zalsario_nicotine_addiction_level") == 0);
        assertFalse(p.m_21023_(ModEffects.NICOTINE_WITHDRAWAL.get()));
        assertTrue(chat(p).contains("chat.zalsario.nicotine_withdrawal.cured"));
        // One more tick checks that the effect is not applied again once the level is 0.
        p.m_8119_();
        assertFalse(p.m_21023_(ModEffects.NICOTINE_WITHDRAWAL.get()), "stays cured");
    }

    @Test
    void cureCommandsClearAddictionForPlayersOnly() {
        ServerPlayer p = GameBoot.player();
        for (String command : List.of("curelomka", "cureaddiction")) {
            // State is set again on each pass so both command names face the same addiction, with
            // the nicotine effect given a duration of -1.
            p.getPersistentData().m_128405_("zalsario_addiction_level", 1);
            p.getPersistentData().m_128405_("zalsario_nicotine_addiction_level", 1);
            p.getPersistentData().m_128405_("zalsario_nicotine_addiction_ticks", -5);
            p.m_7292_(new MobEffectInstance(ModEffects.WITHDRAWAL.get(), 300));
            p.m_7292_(new MobEffectInstance(ModEffects.NICOTINE_WITHDRAWAL.get(), -1));
            assertEquals(1, GameBoot.type(command, 2).getMessages().size());
            // All three values are summed into one check against zero.
            assertEquals(0, data(p, "zalsario_addiction_level") + data(p, "zalsario_nicotine_addiction_level")
                    + data(p, "zalsario_nicotine_addiction_ticks"));
            assertFalse(p.m_21023_(ModEffects.WITHDRAWAL.get()) || p.m_21023_(ModEffects.NICOTINE_WITHDRAWAL.get()));
        }

        CommandSourceStack console = GameBoot.server().createCommandSourceStack();
        // Run from the console, each command replies with a player-only message, in the order the
        // commands ran.
        GameBoot.server().getCommands().performPrefixedCommand(console, "curelomka");
        GameBoot.server().getCommands().performPrefixedCommand(console, "cureaddiction");
        assertEquals(List.of("Цю команду може виконати тільки гравець!", "This command can only be executed by a player!"), console.getMessages());
    }
}
