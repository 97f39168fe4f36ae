/*
 * Checks how a focused or targeted stack shows on screen and in the world. draw turns each slot of
 * the open screen into h, d or . from the fill rectangles the render recorded, and target aims the
 * mod at a stack in a chest at POS. The tests cover highlighted and darkened slots, strict and
 * loose enchantment matching, the focus list after a screen closes, the blinking outline and spark
 * line toward the target, and a player inventory screen left unmarked.
 */
package fr.garvitec.csearcher.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.garvitec.csearcher.CSearcher;
import fr.garvitec.csearcher.TestGame;
import fr.garvitec.csearcher.config.CSConfig;

import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.class_1277;
import net.minecraft.class_1723;
import net.minecraft.class_1735;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1890;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2499;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_465;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class VisualsTest {
    static final class_2338 POS = new class_2338(0, 64, 8);
    /**
     * The 36 player slots after a chest's 27, which every chest screen below expects unmarked.
     */
    static final String PLAYER = ".".repeat(36);
    @TempDir
    Path dir;
    TestGame g;
    CSConfig conf;
    VisualsManager vm;

    @BeforeEach
    void setUp() throws Exception {
        g = new TestGame(dir).join();
        conf = CSearcher.getConfig();
        vm = g.mod.getVisualsManager();
    }

    // count items, with sharpness at the given levels
    static class_1799 stack(class_1792 item, int count, int... levels) {
        class_1799 s = new class_1799(item, count);
        class_2499 l = new class_2499();
        // Each level adds one sharpness entry; with no levels an empty enchantment list is still
        // written.
        for (int lvl : levels) l.add(class_1890.method_37426(class_2960.method_60654("sharpness"), lvl));
        s.method_7948().method_10566("Enchantments", l);
        return s;
    }

    void target(class_1799 s) {
        g.mod.targetContainedStack(g.client, new ContainedStack(new Container(class_2246.CHEST, class_2960.method_60654("overworld"), POS, List.of(), false), CachedStack.of(s)));
    }

    // renders the open screen: per slot, h for a highlight, d for a darkening (black), . for none
    String draw() {
        // A fill counts for a slot only when it covers exactly that slot's 16x16 square; black RGB
        // reads d, any other colour h, and several fills on one slot join, e.g. hd.
        class_332 c = g.client.render(0, 0);
        return ((class_465<?>) g.client.field_1755).method_17577().field_7761.stream().map(s -> c.fills.stream()
                .filter(f -> f[0] == s.field_7873 && f[1] == s.field_7872 && f[2] == s.field_7873 + 16 && f[3] == s.field_7872 + 16)
                .map(f -> (f[4] & 0xFFFFFF) == 0 ? "d" : "h").collect(Collectors.joining())).map(x -> x.isEmpty() ? "." : x).collect(Collectors.joining());
    }

    @Test
    void targetedStackHighlightedInItsChestUntilClosed() {
        g.chest(POS, stack(class_1802.DIAMOND, 1), stack(class_1802.STONE, 1), stack(class_1802.DIAMOND, 3));
        g.client.field_1724.inventory.method_5447(0, stack(class_1802.DIAMOND, 1));
        target(stack(class_1802.DIAMOND, 1));
        g.use(POS);
        // Both diamond slots light whatever their count, the stone and empty chest slots darken,
        // and the player's slots, held diamond included, stay unmarked.
        assertEquals("hdh" + "d".repeat(24) + PLAYER, draw());
        g.client.field_1755.method_25419();
        // Closing the chest clears the focus.
        assertTrue(vm.focusedStacks.isEmpty());
    }

    @Test
    void targetedBlockBlinksThenStopsWithSparksFromEyes() {
        // Counts each off-to-on change of the outline over 200 ticks: at least 7 blinks, ending
        // off.
        conf.minBlinkAmount = 7;
        target(stack(class_1802.DIAMOND, 1));
        int blinks = 0;
        boolean was = false;
        for (int t = 0; t < 200; t++, g.client.tick()) {
            boolean on = g.client.renderWorld().outlines.equals(List.of(POS));
            if (on && !was) blinks++;
            was = on;
        }
        assertTrue(blinks >= 7 && !was);
        // Sparks run from within 1 block of the eyes to the target point, each on that straight
        // segment: its distances to both ends sum to the full length within 1e-9.
        class_243 eyes = g.client.field_1724.method_5836(0), to = class_243.method_24953(POS);
        List<class_1937.Particle> p = g.client.field_1687.particles;
        assertTrue(p.get(0).pos().method_1022(eyes) < 1);
        assertEquals(to, p.get(p.size() - 1).pos());
        for (class_1937.Particle q : p) assertEquals(eyes.method_1022(to), eyes.method_1022(q.pos()) + q.pos().method_1022(to), 1e-9);
    }

    @Test
    void matchStrictOrNot() {
        g.chest(POS, stack(class_1802.DIAMOND, 5, 1), stack(class_1802.DIAMOND, 1), stack(class_1802.DIAMOND, 1, 2));
        g.use(POS);
        vm.focusStack(CachedStack.of(stack(class_1802.DIAMOND, 1, 1)));
        // Loosely, enchantment differences are ignored and all three diamond slots light;
        // strictly, only slot 0, with sharpness 1, matches, its count of 5 against 1 not
        // mattering.
        assertEquals("hhh" + "d".repeat(24) + PLAYER, draw());
        conf.focusedSlotMatchStrict = true;
        assertEquals("hdd" + "d".repeat(24) + PLAYER, draw());
    }

    @Test
    void switchesAndFocusesDroppedOnceShown() {
        g.chest(POS, stack(class_1802.DIAMOND, 1));
        g.use(POS);
        // Nothing focused yet: all 63 slots stay unmarked.
        assertEquals(".".repeat(63), draw());
        // Both focuses are active while the screen is open, so slot 0's diamond is spared
        // darkening, or highlighted, as the switches allow.
        vm.focusStack(CachedStack.of(stack(class_1802.DIAMOND, 1)));
        vm.focusStack(CachedStack.of(stack(class_1802.STONE, 1)));
        conf.highlightFocusedSlots = false;
        assertEquals("." + "d".repeat(26) + PLAYER, draw());
        conf.highlightFocusedSlots = true;
        conf.darkenUnfocusedSlots = false;
        assertEquals("h" + ".".repeat(62), draw());
        g.client.field_1755.method_25419();
        // Closing drops the diamond focus, which was shown, and keeps stone, which matched no
        // slot.
        assertEquals(class_1802.STONE, vm.focusedStacks.get(0).stack.method_8389());
        assertEquals(1, vm.focusedStacks.size());
    }

    @Test
    void playerScreenHandlerSlotsIgnored() {
        vm.focusStack(CachedStack.of(stack(class_1802.DIAMOND, 1)));
        // A player inventory handler with one extra slot holding a diamond: all 37 slots stay
        // unmarked though a diamond is focused.
        class_1723 h = new class_1723(g.client.field_1724.inventory);
        // a crafting-like slot of another inventory
        h.field_7761.add(new class_1735(new class_1277(1, stack(class_1802.DIAMOND, 1)), 0, 0, 0));
        g.client.method_1507(new class_465<>(h, class_2561.method_43470("")) {});
        assertEquals(".".repeat(37), draw());
    }

    @Test
    void noSparksWhenShowDirectionLineOff() {
        // With showDirectionLine off, targeting spawns no particles.
        conf.showDirectionLine = false;
        target(stack(class_1802.DIAMOND, 1));
        assertTrue(g.client.field_1687.particles.isEmpty());
    }
}
