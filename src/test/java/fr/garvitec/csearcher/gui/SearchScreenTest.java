/*
 * Drives the mod's search screen through a simulated game. Before each test a new game joins a
 * world in a fresh temporary folder, and automatic cleanup is switched off in the live config
 * object, whose fields the tests then set directly. Stacks reach the cache in one of two ways: a
 * chest is opened and closed, or a container is put straight into the loaded cache. The screen
 * opens on the keypad-5 key plus a tick, and every click first draws a frame with the mouse at
 * that spot. Results are found by their background fill, and the static helpers are shared with
 * the world options test.
 */
package fr.garvitec.csearcher.gui;

import static org.junit.jupiter.api.Assertions.*;

import com.terraformersmc.modmenu.api.ModMenuApi;

import fr.garvitec.csearcher.CSearcher;
import fr.garvitec.csearcher.TestGame;
import fr.garvitec.csearcher.config.CSConfig;
import fr.garvitec.csearcher.config.CSConfig.DistanceMode;
import fr.garvitec.csearcher.config.CSConfig.SortMode;
import fr.garvitec.csearcher.core.CachedStack;
import fr.garvitec.csearcher.core.Container;

import host.Launcher;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_339;
import net.minecraft.class_437;
import net.minecraft.class_476;
import net.minecraft.class_634;
import net.minecraft.class_638;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.glfw.GLFW;

class SearchScreenTest {
    static final class_2338 P = new class_2338(2, 64, 0);
    static final class_2960 OW = class_1937.OVERWORLD.method_29177(), NE = class_1937.THE_NETHER.method_29177();
    /**
     * JUnit gives every test its own empty folder, used as the game folder, so no config or cache
     * file from another test is ever in it.
     */
    @TempDir Path dir;
    TestGame g;
    CSConfig c;

    @BeforeEach
    void start() throws Exception {
        g = new TestGame(dir).join();
        c = CSearcher.getConfig();
        c.enableAutoCleanup = false;
    }

    // the player opens a chest holding the stacks, then closes it
    static void cache(TestGame g, class_1799... stacks) {
        g.chest(P, stacks);
        g.use(P);
        g.client.field_1755.method_25419();
    }

    static SearchScreen open(TestGame g) {
        g.client.pressKey(GLFW.GLFW_KEY_KP_5);
        // With no screen open, the key binding only acts on a tick; once the search screen is up,
        // a key press reaches it at once, as the closing key in searchKeyShowsCachedStacks shows.
        g.client.tick();
        // Null casts to null, so open returns null when the key opened nothing; any other kind of
        // screen throws ClassCastException.
        return (SearchScreen) g.client.field_1755;
    }

    // a frame with the mouse there, then a click there
    static void tap(TestGame g, int x, int y) {
        g.client.render(x, y);
        g.client.click(x, y);
    }

    static void tap(TestGame g, class_339 w) {
        tap(g, w.method_46426() + 1, w.method_46427() + 1);
    }

    static class_339 child(class_437 s, String text) {
        // Matches the whole label exactly and throws NoSuchElementException when no child has it,
        // so a bare call works as an assertion that the label is shown.
        return s.method_25396().stream().filter(w -> w.method_25369().getString().equals(text)).findFirst().orElseThrow();
    }

    // the n-th result drawn: its background fill
    static int[] result(TestGame g, int n) {
        // Draws a frame with the mouse at (0, 0) and keeps, in drawing order, the fills whose
        // fifth value is the results' background colour; entries 0 and 1 are the fill's left and
        // top, so callers click two pixels in. An n past the last result throws
        // IndexOutOfBoundsException.
        return g.client.render(0, 0).fills.stream().filter(f -> f[4] == 0x30bbbbbb).toList().get(n);
    }

    // opens the screen and clicks the first result; a container it opened is closed
    void pick() {
        open(g);
        int[] r = result(g, 0);
        tap(g, r[0] + 2, r[1] + 2);
        // A click may open the container screen or nothing at all, so a screen is closed only if
        // present, which leaves none up for the next open.
        if (g.client.field_1755 != null) g.client.field_1755.method_25419();
    }

    Container put(class_2960 dim, class_2338 pos, class_1792 item, int count) {
        // The world is bypassed: the box goes straight into the loaded cache under its position
        // and replaces any box already there; with no cache loaded, current() is null and this
        // throws NullPointerException.
        Container box = new Container(class_2246.CHEST, dim, pos, List.of(new CachedStack(item, count)), false);
        g.mod.getCache().current().containers.put(pos, box);
        return box;
    }

    static List<String> strings(List<class_2561> texts) {
        return texts.stream().map(class_2561::getString).toList();
    }

    @Test
    void configScreenFromModMenuAndCog() {
        ModMenuApi modMenu = (ModMenuApi) Launcher.entrypoints.get("modmenu").get(0);
        assertEquals("CSearcher settings", modMenu.getModConfigScreenFactory().create(null).method_25440().getString());
        tap(g, child(open(g), "CSearcher settings"));
        assertEquals("CSearcher settings", g.client.field_1755.method_25440().getString());
    }

    @Test
    void searchKeyShowsCachedStacks() {
        cache(g, new class_1799(class_1802.STONE, 5), new class_1799(class_1802.DIAMOND, 3));
        SearchScreen s = open(g);
        assertEquals(List.of("Diamond", "Stone"), g.client.render(0, 0).items.stream().map(i -> i.method_7964().getString()).toList());
        int[] r = result(g, 0);
        List<String> tip = strings(g.client.render(r[0] + 2, r[1] + 2).tooltips.get(0));
        assertEquals(List.of("Diamond", "Container: Chest", "Distance: 2.1 blocks", "At 2, 64, 0 in overworld"), tip.subList(0, 4));
        // The fifth line holds an age that depends on the clock, so only its prefix is checked.
        assertTrue(tip.get(4).startsWith("Seen "));
        // the query field has the focus: the key does not close
        g.client.pressKey(GLFW.GLFW_KEY_KP_5);
        s.search.write("dia");
        assertSame(s, g.client.field_1755);
        // A click at (1, 1), away from the query field, takes its focus, so the next key press
        // closes the screen.
        tap(g, 1, 1);
        g.client.pressKey(GLFW.GLFW_KEY_KP_5);
        assertNull(g.client.field_1755);
        s = open(g);
        assertEquals("dia", s.search.method_1882());
        assertEquals(1, s.visibleEntries.size());
    }

    @Test
    void textsAndMessagesWithoutResults() {
        open(g);
        assertTrue(g.client.render(0, 0).texts.contains("Nothing cached yet"));
        g.client.method_1507(null);
        g.mod.getCache().unload();
        assertNotNull(open(g));
        g.client.method_1507(null);
        c.sensitive.blacklistAdd("World");
        open(g);
        assertTrue(g.client.render(0, 0).texts.contains("Caching is disabled for this world"));
        // Only the second and third opens add chat lines, in that order; the first, with a loaded
        // but empty cache, adds none.
        assertEquals(List.of("No cache is loaded for this world", "Caching is disabled for this world"), g.chat());
    }

    @Test
    void clickResultTargetsIt() {
        cache(g, new class_1799(class_1802.DIAMOND, 3));
        open(g);
        int[] r = result(g, 0);
        tap(g, r[0] + 2, r[1] + 2);
        assertInstanceOf(class_476.class, g.client.field_1755);
        assertEquals(-90, g.client.field_1724.getYaw(), 1e-3);
        g.client.field_1755.method_25419();
        // far away, ctrl held: the command goes
        g.client.field_1724.setPos(new class_243(40.5, 64, 0.5));
        c.automation.sendOnClick = "/tp {{x}} {{y}} {{z}} {{item}}";
        g.client.ctrlDown = true;
        pick();
        // The leading slash is dropped and the placeholders take the chest position and the item
        // id; a slash template lands in commands, while one without a slash goes to chat, as the
        // next test shows.
        assertEquals(List.of("tp 2 64 0 minecraft:diamond"), g.client.field_1724.field_3944.commands);
        g.client.changeWorld(new class_638(class_1937.THE_NETHER));
        tap(g, open(g).dimFilter);
        r = result(g, 0);
        tap(g, r[0] + 2, r[1] + 2);
        assertNull(g.client.field_1755);
        assertEquals(List.of("This container is in another dimension"), g.chat());
        // The other-dimension click opens nothing and sends nothing, although ctrl is still held
        // and the template is set, so the count stays at the one tp.
        assertEquals(1, g.client.field_1724.field_3944.commands.size());
    }

    @Test
    void sendOnClickConditionsAndPlaceholders() {
        cache(g, new class_1799(class_1802.DIAMOND, 3));
        class_634 sent = g.client.field_1724.field_3944;
        c.automation.sendOnClick = "/give {{item}}  {{x}},{{y}},{{z}} {{foo}}";
        g.client.ctrlDown = true;
        pick(); // near: not sent
        assertTrue(sent.commands.isEmpty());
        c.automation.sendOnClickIfNear = true;
        pick();
        c.automation.sendOnClick = "at {{z}}";
        pick();
        g.client.ctrlDown = false;
        pick();
        g.client.ctrlDown = true;
        c.automation.sendOnClick = " ";
        pick();
        // Only the second and third picks send. In the second, the double space comes out single,
        // the slash is dropped and the unknown {{foo}} stays as written. The third has no slash
        // and goes out as a chat message.
        assertEquals(List.of("give minecraft:diamond 2,64,0 {{foo}}"), sent.commands);
        assertEquals(List.of("at 0"), sent.chatMessages);
    }

    @Test
    void queryOverNamesCustomNamesAndInnerItems() {
        SearchScreen s = open(g);
        CachedStack box = new CachedStack(class_1802.SHULKER_BOX, 1);
        box.contents = List.of(new CachedStack(class_1802.DIAMOND, 2));
        CachedStack named = CachedStack.of(new class_1799(class_1802.STONE, 1).method_7977(class_2561.method_43470("Loot")));
        // Spaces around the query and case are ignored, a box matches an item stored inside it,
        // and a renamed stack matches both its custom name and its item name.
        assertTrue(s.stackSearch(box, " SHULKER ") && s.stackSearch(box, "diam") && s.stackSearch(named, "loot") && s.stackSearch(named, "ston"));
        assertFalse(s.stackSearch(named, "diam"));
        c.searchInsideBE = false;
        assertFalse(s.stackSearch(box, "diam"));
    }

    @Test
    void dimensionAndDistanceFilters() {
        g.client.field_1724.setPos(new class_243(0.5, 64.5, 0.5));
        Container at = put(OW, new class_2338(128, 64, 0), class_1802.STONE, 1);
        Container past = put(OW, new class_2338(129, 64, 0), class_1802.STONE, 1);
        Container nether = put(NE, new class_2338(0, 64, 3), class_1802.STONE, 1);
        SearchScreen s = open(g);
        // Under the default limit, x 128 is shown and x 129 is not, so the limit falls between
        // them; the nether box, only a few blocks off, is hidden by the dimension filter.
        assertEquals(List.of(true, false, false), List.of(s.isContainerShown(at), s.isContainerShown(past), s.isContainerShown(nether)));
        tap(g, s.distSlider); // left end: no limit
        tap(g, s.dimFilter); // all
        assertEquals(List.of(true, true, true), List.of(s.isContainerShown(at), s.isContainerShown(past), s.isContainerShown(nether)));
        while (!s.dimFilter.getValue().equals(NE)) tap(g, s.dimFilter);
        assertEquals(List.of(false, true), List.of(s.isContainerShown(at), s.isContainerShown(nether)));
    }

    @Test
    void sortOrdersAndTieBreaks() {
        SearchScreen s = open(g);
        // distances 3.0, 3.6 and 10
        ContainerEntry e1 = entry(new class_2338(3, 63, 0), class_1802.STONE, 5), e2 = entry(new class_2338(3, 63, 2), class_1802.DIAMOND, 5), e3 = entry(new class_2338(10, 64, 0), class_1802.DIAMOND, 64);
        List<List<ContainerEntry>> sorted = new ArrayList<>();
        for (SortMode mode : SortMode.values()) {
            c.sortMode = mode;
            // Each round gets a new list, because sorted keeps the list object itself; reusing one
            // list would leave every element of sorted holding the last order, and each mode must
            // start from e3, e1, e2.
            s.visibleEntries = new ArrayList<>(List.of(e3, e1, e2));
            s.sortSlots();
            sorted.add(s.visibleEntries);
        }
        // One expected order per mode, in SortMode declaration order; e2 and e3 both hold diamonds
        // and e1 and e2 both hold 5, so each list also pins how that mode breaks ties.
        assertEquals(List.of(List.of(e2, e3, e1), List.of(e3, e2, e1), List.of(e2, e1, e3)), sorted);
    }

    ContainerEntry entry(class_2338 pos, class_1792 item, int count) {
        CachedStack stack = new CachedStack(item, count);
        return ContainerEntry.create(new Container(class_2246.CHEST, OW, pos, List.of(stack), false), stack);
    }

    @Test
    void widgetsSavedOnTick() throws Exception {
        put(OW, new class_2338(40, 64, 0), class_1802.STONE, 1);
        SearchScreen s = open(g);
        assertEquals(1, s.visibleEntries.size());
        tap(g, s.lookCheck);
        tap(g, s.sortModeBtn);
        tap(g, s.distSlider.method_46426() + s.distSlider.method_25368() - 1, s.distSlider.method_46427() + 1);
        assertTrue(c.lookAtTarget);
        // The list is checked only after this tick, by which point the box at x 40 falls outside
        // the new distance limit.
        g.client.tick();
        assertEquals(0, s.visibleEntries.size());
        // A second game on the same folder reloads the config file: distance and sort come back as
        // clicked, and lookAtTarget comes back false.
        new TestGame(dir);
        c = CSearcher.getConfig();
        assertEquals(List.of(false, DistanceMode.D_2_CHUNKS, SortMode.COUNT), List.of(c.lookAtTarget, c.distanceMode, c.sortMode));
    }

    @Test
    void tooltipStreamerFullAgeAndCtrlHint() {
        SearchScreen s = open(g);
        CachedStack stack = new CachedStack(class_1802.STONE, 64);
        ContainerEntry e = ContainerEntry.create(new Container(class_2246.BARREL, OW, P, List.of(stack), null, true), stack);
        String end = "|Full||Click to show the container|Hold Shift to outline its other items";
        // After the position, the tooltip reads Full, a blank line and the two hints; unlike the
        // cached chest's tooltip, it has no Seen line.
        assertEquals("Stone|Container: Barrel|Distance: 2.1 blocks|At 2, 64, 0 in overworld" + end, String.join("|", strings(s.getEntryTooltip(e))));
        c.streamerMode = true;
        c.automation.sendOnClick = "/home";
        // Streamer mode drops the position line, and a set sendOnClick adds the ctrl-click hint at
        // the end.
        assertEquals("Stone|Container: Barrel|Distance: 2.1 blocks" + end + "|Ctrl-click to send the set command", String.join("|", strings(s.getEntryTooltip(e))));
    }
}
