/*
 * Shows the stacks stored in the current cache as a grid of slots, filtered by a text query, a
 * dimension choice and a distance limit, and ordered by the configured sort mode. The layout
 * method creates each widget once and repositions all of them on every call; only the first call
 * rebuilds the entries. Text edits, the dimension button and the per-tick comparison of the slider
 * and sort button with the config all go through updateSlots, which rebuilds visibleEntries, sorts
 * them and lays them out. Rendering recomputes the hovered entry each frame. A left click then
 * uses that entry to target its container and may send a command built from a template.
 */
package fr.garvitec.csearcher.gui;

import com.google.common.collect.ImmutableMap;

import fr.garvitec.csearcher.CSearcher;
import fr.garvitec.csearcher.compat.CText;
import fr.garvitec.csearcher.config.CSConfig;
import fr.garvitec.csearcher.config.CSConfig.DistanceMode;
import fr.garvitec.csearcher.config.CSConfig.SortMode;
import fr.garvitec.csearcher.core.CacheEntry;
import fr.garvitec.csearcher.core.CachedStack;
import fr.garvitec.csearcher.core.Container;
import fr.garvitec.csearcher.gui.layout.LayoutRect;
import fr.garvitec.csearcher.gui.util.GuiUtils;
import fr.garvitec.csearcher.gui.util.ScalableSlot;
import fr.garvitec.csearcher.gui.widget.ClearableTextFieldWidget;
import fr.garvitec.csearcher.gui.widget.EnumButtonWidget;
import fr.garvitec.csearcher.gui.widget.EnumSliderWidget;
import fr.garvitec.csearcher.gui.widget.ScrollableContainerWidget;
import fr.garvitec.csearcher.gui.widget.TexturedEnumButtonWidget;
import fr.garvitec.csearcher.gui.widget.UVTexturedButtonWidget;
import fr.garvitec.csearcher.util.StrFormatting;
import fr.garvitec.csearcher.util.Utils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import net.minecraft.class_1074;
import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_3544;
import net.minecraft.class_4286;
import net.minecraft.class_437;
import net.minecraft.class_7923;

import org.apache.commons.lang3.StringUtils;

public class SearchScreen extends class_437 {

    public static final class_2960 GUI_TEXTURE = class_2960.method_60655("csearcher", "textures/gui/search_menu.png");
    /**
     * Both ids live in the "csearcher" namespace, so getDimFilterText shows them through
     * translation keys instead of as raw dimension ids.
     */
    public static final class_2960 DIMENSION_CURRENT = class_2960.method_60655("csearcher", "current");
    public static final class_2960 DIMENSION_ALL = class_2960.method_60655("csearcher", "all");

    public static int GAP_SM = 4;
    public static int GAP_MD = 8;
    public static int SLOT_GAP = GAP_SM;
    public static int HOVER_COLOR = 0x30ffffff;
    public static int MAX_GUI_WIDTH = 600;
    public static int GUI_MARGIN_SMALL = 8;
    public static int GUI_MARGIN_LARGE = 32;
    public static int SCREEN_SMALL_SIZE = 400;

    /**
     * Static, so the query outlives this screen and is restored into the field the next time a
     * screen is built.
     */
    public static String lastSearch = "";

    private CSConfig config() { return CSearcher.getConfig(); }
    /**
     * For example, a width of 400 gives 8 pixels per side, while 401 gives 32.
     */
    private int margin(int size) { return size <= SCREEN_SMALL_SIZE ? GUI_MARGIN_SMALL : GUI_MARGIN_LARGE; }

    private final List<class_2960> dimensions = new ArrayList<>();
    /**
     * Separates the first layout pass, which restores state and builds entries, from later passes
     * on resize, which only move the existing widgets and slots.
     */
    private boolean firstInit = true;

    protected final LayoutRect layout = new LayoutRect().withPadding(p -> p.set(12, GAP_MD));
    protected class_342 search = null;
    protected class_4286 lookCheck = null;
    protected EnumButtonWidget<class_2960> dimFilter = null;
    protected TexturedEnumButtonWidget<CSConfig.SortMode> sortModeBtn = null;
    protected EnumSliderWidget<CSConfig.DistanceMode> distSlider = null;

    protected ScrollableContainerWidget scrollable;
    protected List<ContainerEntry> visibleEntries = new ArrayList<>();
    protected ContainerEntry hoveredEntry = null;

    /**
     * Namespaced pseudo-ids become translation keys, so DIMENSION_ALL reads as
     * text.csearcher.dim_filter.all. Any other id is shown as a literal id string.
     */
    public static class_2561 getDimFilterText(class_2960 value) {
        if (value.method_12836().equals("csearcher")) {
            return CText.translatable("text.csearcher.dim_filter." + value.method_12832());
        } else return CText.literal(Utils.idToString(value));
    }

    public SearchScreen() {
        super(CText.translatable("gui.csearcher.search.title"));
    }

    /**
     * Every widget is guarded by a null check, so the same instances and their state survive
     * repeated calls. Positions are recomputed from the current screen size on each call, and the
     * order matters because later widgets are placed relative to earlier ones.
     */
    protected void method_25426() {
        Objects.requireNonNull(field_22787);

        // container
        layout.setWidth(Math.min(MAX_GUI_WIDTH, field_22789 - margin(field_22789) * 2));
        // The width is capped at MAX_GUI_WIDTH, but the height always fills the screen minus its
        // margins.
        layout.setHeight(field_22790 - margin(field_22790) * 2);
        layout.centerIn(field_22789, field_22790);

        // search widget
        int rowY = layout.innerY() + field_22793.field_2000 + 4;
        int rowLeftGap = (20 + GAP_SM);
        // Reserves four 24-pixel button slots, then caps the field at 300. For example, an inner
        // width of 576 gives 480, which is capped to 300.
        int searchMaxWidth = Math.min(layout.innerWidth() - (4 * rowLeftGap), 300);
        if (search == null) {
            search = new ClearableTextFieldWidget(field_22793, 0, 0, 0, 20, CText.translatable("gui.csearcher.search.search"));
            search.method_1863(this::onSearchChanged);
        }
        // Centers the field horizontally within the inner area.
        search.method_48229(layout.innerX() + (layout.innerWidth() - searchMaxWidth) / 2, rowY);
        search.method_25358(searchMaxWidth);
        method_37063(search);

        // sort mode btn
        if (sortModeBtn == null) {
            sortModeBtn = new TexturedEnumButtonWidget<>(
                    0, 0, 20, 20, CSConfig.SortMode.values(), config().sortMode,
                    v -> CText.translatable("gui.csearcher.search.sort_mode", CText.translatable("text.csearcher.sort_modes." + v.name())),
                    GUI_TEXTURE, 0, 40, 256, 256
            );
        }
        // Placed GAP_SM left of the search field, so the field must be positioned first.
        sortModeBtn.method_48229(search.method_46426() - GAP_SM - sortModeBtn.method_25368(), rowY);
        method_37063(sortModeBtn);

        // config button (cogs)
        UVTexturedButtonWidget cfgBtn = method_37063(
            GuiUtils.withAutoTooltip(new UVTexturedButtonWidget(search.method_46426() + search.method_25368() + GAP_SM, rowY, 20, 20, 0, 0, 20, GUI_TEXTURE, 256, 256, (button) ->
                this.field_22787.method_1507(CSConfig.getConfigScreen(this)), CText.translatable("config.csearcher.title")))
        );

        // world options button (globe)
        method_37063(
           GuiUtils.withAutoTooltip(new UVTexturedButtonWidget(cfgBtn.method_46426() + cfgBtn.method_25368() + GAP_SM, rowY, 20, 20, 20, 0, 20, GUI_TEXTURE, 256, 256, (button) ->
               this.field_22787.method_1507(new WorldOptionsScreen(this)), CText.translatable("gui.csearcher.world_options.title")))
        );

        // main panel
        int panelWidth = layout.innerWidth();
        int panelX = layout.innerX();
        // The panel starts one button height plus a gap below the top row.
        int panelY = rowY + 20 + GAP_MD;
        // leaves room for the bottom row of filters
        int panelHeight = layout.innerY() + layout.innerHeight() - (20 + GAP_MD) - panelY;
        // Created only once, so the scroll position survives a re-layout.
        if (scrollable == null) {
            scrollable = new ScrollableContainerWidget(0, 0, 0, 0).withPadding(p -> p.set(SLOT_GAP));
            scrollable.scrollbarBg = 0x66000000;
        }
        scrollable.method_48229(panelX, panelY);
        scrollable.setSize(panelWidth, panelHeight);
        method_37063(scrollable);

        // dimension filter
        int filterBtnW = 140;
        // Passes the dimensions field, which populateDimensionsFilter clears and refills below on
        // every layout. Any change rebuilds the entries.
        if (dimFilter == null) {
            dimFilter = new EnumButtonWidget<class_2960>(0, 0, filterBtnW, 20, dimensions, DIMENSION_CURRENT,
                            v -> CText.translatable("gui.csearcher.search.dimension_mode", getDimFilterText(v)))
                            .onChange((_v) -> updateSlots());
        }
        dimFilter.method_48229(layout.innerX(), layout.innerY() + layout.innerHeight() - dimFilter.method_25364());
        method_37063(dimFilter);

        // distance filter
        if (distSlider == null) {
            distSlider = new EnumSliderWidget<>(0, 0, 150, 20, CSConfig.DistanceMode.values(),
                    config().distanceMode, v -> CText.translatable("gui.csearcher.search.search_distance", CText.translatable("text.csearcher.modes." + v.name())));
        }
        // The slider sits right of the dimension button, and the checkbox follows it, so each
        // position depends on the previous widget's width.
        distSlider.method_48229(dimFilter.method_46426() + dimFilter.method_25368() + GAP_SM, layout.innerY() + layout.innerHeight() - distSlider.method_25364());
        method_37063(distSlider);

        // checkbox
        if (lookCheck == null) {
            lookCheck = class_4286.method_54787(CText.translatable("gui.csearcher.search.look_target"), field_22793)
                    .method_54794(config().lookAtTarget).method_54788();
        }
        // Bottom-aligned like its neighbors, but raised 2 pixels.
        lookCheck.method_48229(distSlider.method_46426() + distSlider.method_25368() + GAP_SM, layout.innerY() + layout.innerHeight() - lookCheck.method_25364() - 2);
        method_37063(lookCheck);

        // Runs on every layout, so dimensions discovered since the last pass appear after a
        // resize.
        populateDimensionsFilter();

        // update states
        if (firstInit) {
            // Restores the query from a previous screen only when it is not blank. Setting the
            // text fires onSearchChanged, which already rebuilds the entries once before the
            // explicit updateSlots below.
            if (!lastSearch.isBlank()) {
                search.method_1852(lastSearch);
                search.method_1872(false);
                search.method_1884(0);
            }
            if (config().autoFocusSearch)
                method_48265(search);
            firstInit = false;

            // Later passes only relayout, because the filters and entries have not changed; slot
            // scale and wrapping still depend on the new size.
            updateSlots();
        } else updateSlotsPosSize();
    }

    /**
     * Reads the field's text instead of the parameter, and stores it so a reopened screen starts
     * with the same query.
     */
    private void onSearchChanged(String text) {
        lastSearch = search.method_1882();
        updateSlots();
    }

    protected String getItemNaming(class_1792 item) {
        return class_1074.method_4662(item.method_7876());
    }

    private String toLower(String v) {
        return v.toLowerCase(Locale.ROOT);
    }

    /**
     * The query is trimmed and lowercased with the root locale, then matched as a substring
     * against the custom display name, the stack name and the item naming. For example, " Dia "
     * becomes "dia" and matches "Diamond". When searchInsideBE is set, nested contents are
     * searched recursively, and any match in them selects the outer stack.
     */
    protected boolean stackSearch(CachedStack cached, String query) {
        query = toLower(query.trim());
        if (cached.display != null && toLower(cached.display.getString()).contains(query)) return true;
        if (toLower(cached.asStack().method_7964().getString()).contains(query)) return true;
        if (toLower(getItemNaming(cached.method_8389())).contains(query)) return true;
        // in case inner items should be searched
        if (config().searchInsideBE && cached.contents != null)
            for (var inner : cached.contents)
                if (stackSearch(inner, query)) return true;
        return false;
    }

    /**
     * The two pseudo-entries always come first. Real dimension ids are deduplicated through a
     * HashSet, so their order among themselves is not fixed. With no cache, or a disabled one,
     * only the two pseudo-entries remain.
     */
    protected void populateDimensionsFilter() {
        dimensions.clear();
        dimensions.add(DIMENSION_CURRENT);
        dimensions.add(DIMENSION_ALL);
        CacheEntry cache = CSearcher.inst().getCache().current();
        if (cache == null || cache.isDisabled()) return;
        Set<class_2960> dynamicPart = new HashSet<>();
        for (var cont : cache.containers.values())
            dynamicPart.add(cont.getDimId());
        dimensions.addAll(dynamicPart);
    }

    /**
     * The current-world choice is resolved to the id of the world the client is in. A distance
     * equal to the mode's block limit is still shown, and NONE disables the distance check.
     */
    protected boolean isContainerShown(Container container) {
        if (!dimFilter.getValue().equals(DIMENSION_ALL)) {
            class_2960 target = dimFilter.getValue();
            if (target == DIMENSION_CURRENT) target = field_22787.field_1687.method_27983().method_29177();
            if (!container.isIn(target)) return false;
        }
        DistanceMode distMode = distSlider.getEnumValue();
        if (distMode != DistanceMode.NONE && getDist(container) > distMode.getBlocks()) return false;
        return true;
    }

    /**
     * The list is cleared first, so with no usable cache the screen ends up empty and skips the
     * relayout. A blank query keeps every stack. Each rebuild creates new entries and slots.
     */
    protected void updateSlots() {
        visibleEntries.clear();
        CacheEntry cache = CSearcher.inst().getCache().current();
        if (cache != null && !cache.isDisabled()) {
            for (Container cont : cache.containers.values()) {
                if (!isContainerShown(cont)) continue;
                for (CachedStack stack : cont.getFlattenContent()) {
                    if (!this.search.method_1882().isBlank() && !stackSearch(stack, this.search.method_1882())) continue;
                    ContainerEntry newEntry = ContainerEntry.create(cont, stack);
                    newEntry.getSlot().withPadding(p -> p.set(2));
                    visibleEntries.add(newEntry);
                }
            }
            sortSlots();
            updateSlotsPosSize();
        }
    }

    /**
     * Slots flow left to right and wrap when another slot of the current width would overflow. For
     * example, with an inner width of 100, a slot width of 30 and a gap of 4, slots go at 0, 34
     * and 68; the next offset is 102, and 102 + 30 > 100, so the row wraps. Wider screens (over
     * 600) use scale 1.4 instead of 1.2.
     */
    protected void updateSlotsPosSize() {
        int offsetX = scrollable.getInnerX();
        int offsetY = scrollable.getInnerY();
        for (var entry : visibleEntries) {
            ScalableSlot slot = entry.getSlot();
            slot.setScale(field_22789 > 600 ? 1.4 : 1.2);
            slot.setPos(offsetX, offsetY);
            offsetX = slot.getX() + slot.getWidth() + SLOT_GAP;
            if (offsetX + slot.getWidth() > scrollable.getInnerX() + scrollable.getInnerWidth()) {
                offsetX = scrollable.getInnerX();
                offsetY = slot.getY() + slot.getHeight() + SLOT_GAP;
            }
        }
    }

    /**
     * Each mode uses a secondary key on ties. DISTANCE ties fall back to name, NAME ties to
     * distance, and COUNT (largest first) ties to name.
     */
    protected void sortSlots() {
        SortMode mode = config().sortMode;
        visibleEntries.sort((ca, cb) -> {
            // Distances are truncated to whole blocks before subtracting, so 3.2 and 3.9 tie at 3
            // and fall through to the secondary key.
            int dist = ((int) getDist(ca.getContainer())) - ((int) getDist(cb.getContainer()));
            int cnt = cb.getStack().method_7947() - ca.getStack().method_7947();
            int alph = String.CASE_INSENSITIVE_ORDER.compare(getItemNaming(ca.getStack().method_7909()), getItemNaming(cb.getStack().method_7909()));
            return switch (mode) {
                case DISTANCE -> dist == 0 ? alph : dist;
                case NAME -> alph == 0 ? dist : alph;
                case COUNT -> cnt == 0 ? alph : cnt;
            };
        });
    }

    /**
     * Copies widget state into the config once per tick and saves only on a change. Distance and
     * sort changes also rebuild the entries, while the look-at checkbox only saves. The checkbox's
     * field_22764 follows whether the screen is wider than 480.
     */
    @Override
    public void method_25393() {
        if (lookCheck.method_20372() != config().lookAtTarget) {
            config().lookAtTarget = lookCheck.method_20372();
            CSConfig.save();
        }
        if (distSlider.getEnumValue() != config().distanceMode) {
            config().distanceMode = distSlider.getEnumValue();
            updateSlots();
            CSConfig.save();
        }
        if (sortModeBtn.getValue() != config().sortMode) {
            config().sortMode = sortModeBtn.getValue();
            updateSlots();
            CSConfig.save();
        }
        lookCheck.field_22764 = field_22789 > 480;
    }

    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25420(context, mouseX, mouseY, delta);
        // Fills the whole layout box, padding included, behind the widgets.
        context.method_25294(layout.x(), layout.y(), layout.x() + layout.width(), layout.y() + layout.height(), 0x800a0a0a);
        // title
        context.method_27534(field_22793, this.field_22785, layout.innerX() + layout.innerWidth() / 2, layout.innerY(), 0xffffffff);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float deltaTicks) {
        Objects.requireNonNull(field_22787);
        super.method_25394(context, mouseX, mouseY, deltaTicks);

        // scrollable outline
        GuiUtils.drawOutline(context, scrollable.method_46426() - 1, scrollable.method_46427() - 1, scrollable.method_46426() + scrollable.method_25368() + 1, scrollable.method_46427() + scrollable.method_25364() + 1, 0x0dffffff);

        // slots
        int maxContentHeight = 0;
        // The previous frame's hovered entry is kept so other slots of the same container can be
        // outlined. hoveredEntry itself is recomputed from scratch every frame.
        ContainerEntry prevHoveredEntry = hoveredEntry;
        hoveredEntry = null;

        context.method_51448().pushMatrix();
        scrollable.enableContentScissor(context);
        scrollable.applyTranslate(context.method_51448(), false);
        for (var entry : visibleEntries) {
            ScalableSlot slot = entry.getSlot();
            // Content height is measured over all entries, including ones scrolled out of view,
            // relative to the panel's inner top, then passed to setContentHeight below.
            int bottomY = slot.getY() - scrollable.getInnerY() + slot.getHeight();
            if (bottomY > maxContentHeight) maxContentHeight = bottomY;
            if (!scrollable.isElementVisible(slot.getY(), slot.getY() + slot.getHeight())) continue;
            // The mouse must be inside the panel's visible band. mouseY is shifted by the scroll
            // offset because slot positions are in unscrolled content coordinates.
            boolean isHovered = mouseY > scrollable.method_46427()
                    && mouseY < scrollable.method_46427() + scrollable.getInnerHeight()
                    && slot.isMouseInside(mouseX, (int)(mouseY + scrollable.getScrollY()));
            // background
            context.method_25294(slot.getX(), slot.getY(), slot.getX() + slot.getWidth(), slot.getY() + slot.getHeight(), 0x30bbbbbb);
            slot.render(context, field_22793, field_22787);
            // hover
            if (isHovered) {
                context.method_51448().pushMatrix();
                context.method_25294(slot.getX(), slot.getY(), slot.getX() + slot.getWidth(), slot.getY() + slot.getHeight(), HOVER_COLOR);
                GuiUtils.drawOutline(context, slot.getX(), slot.getY(), slot.getX() + slot.getWidth(), slot.getY() + slot.getHeight(), 0xffffffff);
                context.method_51448().popMatrix();
                hoveredEntry = entry;
            } else if (field_22787.method_74187() && prevHoveredEntry != null && (prevHoveredEntry.getContainer() == entry.getContainer())) {
                GuiUtils.drawOutline(context, slot.getX(), slot.getY(), slot.getX() + slot.getWidth(), slot.getY() + slot.getHeight(), 0x66ffffff);
            }
        }
        scrollable.setContentHeight(maxContentHeight);
        // Closes the content scissor before the matrix pop, so the message and tooltip below are
        // not clipped to the panel.
        context.method_44380();
        context.method_51448().popMatrix();

        // no slots
        class_2561 noSlots = null;
        // The "nothing" text appears only when the cache holds no containers at all. Results
        // emptied by filters show no message. The "disabled" text covers a disabled cache or a
        // blacklisted current cache.
        CacheEntry ce = CSearcher.inst().getCache().current();
        if (ce != null && !ce.isDisabled()) {
            Map<?, Container> containers = ce.containers;
            if (visibleEntries.size() < 1 && containers.size() < 1)
                noSlots = CText.translatable("gui.csearcher.search.nothing");
        } else if (ce != null && ce.isDisabled() || CSearcher.inst().getCache().isCurrentBlacklisted()) {
            noSlots = CText.translatable("gui.csearcher.search.disabled");
        }
        if (noSlots != null) context.method_27534(field_22793, noSlots, scrollable.getInnerX() + scrollable.getInnerWidth() / 2, scrollable.method_46427() + 8, 0x40ffffff);

        // hovered tooltip
        if (hoveredEntry != null)
            context.method_64038(field_22793, getEntryTooltip(hoveredEntry), hoveredEntry.getStack().method_32347(), mouseX, mouseY);
    }

    /**
     * A left click on a hovered entry calls method_25419 before anything else. Containers in
     * another world only produce a message. Otherwise the container is targeted, and the command
     * is sent when configured to always send or when the container is not near, provided
     * method_74188 is true.
     */
    @Override
    public boolean method_25402(class_11909 click, boolean doubled) {
        if (click.method_74245() == 0 && hoveredEntry != null) {
            this.method_25419();
            if (!hoveredEntry.getContainer().isIn(field_22787.field_1687)) {
                Utils.postMessage(CText.translatable("text.csearcher.wrong_dimension").method_27692(class_124.field_1080));
                return true;
            }
            boolean isNear = CSearcher.inst().targetContainedStack(field_22787, hoveredEntry.asContained());
            if ((config().automation.sendOnClickIfNear || !isNear) && field_22787.method_74188()) {
                sendHovered();
            }
            return true;
        }
        // Other clicks go to the default handling. If nothing handles them, focus is cleared so
        // the search field stops taking keys.
        if (super.method_25402(click, doubled)) return true;
        method_25395(null);
        return false;
    }

    /**
     * The template is trimmed, and each {{x}}, {{y}}, {{z}} and {{item}} is replaced. For example,
     * "/tp {{x}} {{y}} {{z}}" with position 10,64,-3 becomes "/tp 10 64 -3". A leading slash is
     * stripped and the text goes to the first send call; other text goes to the second.
     */
    protected void sendHovered() {
        String command = config().automation.sendOnClick;
        if (command == null) return;
        command = command.trim();
        if (command.isEmpty()) return;

        class_2338 pos = hoveredEntry.getContainer().getPos();
        // replaces {{key}} placeholders
        Map<String, String> placeholders = ImmutableMap.<String, String>builder()
                .put("x", "" + pos.method_10263())
                .put("y", "" + pos.method_10264())
                .put("z", "" + pos.method_10260())
                .put("item", class_7923.field_41178.method_10221(hoveredEntry.getStack().method_7909()).toString())
                .build();
        // The keys are plain letters, so the regex built around them matches the literal braces.
        // Each value is used as the replacement string.
        for (Map.Entry<String, String> placeholder : placeholders.entrySet())
            command = command.replaceAll("\\{\\{" + placeholder.getKey() + "}}", placeholder.getValue());
        // Collapses runs of whitespace left behind by empty placeholders before the final checks.
        command = StringUtils.normalizeSpace(command);
        command = class_3544.method_43681(command);

        if (command.isBlank() || field_22787.field_1724 == null) return;
        if (command.startsWith("/")) field_22787.field_1724.field_3944.method_45730(command.substring(1));
        else field_22787.field_1724.field_3944.method_45729(command);
    }

    /**
     * The menu key closes the screen only when the default handling did not consume it and the
     * search field's method_25370 is false.
     */
    @Override
    public boolean method_25404(class_11908 input) {
        if (super.method_25404(input)) return true;
        if (CSearcher.inst().keySearchMenu.method_1417(input) && !this.search.method_25370()) {
            this.method_25419();
            return true;
        }
        return false;
    }

    /**
     * Always returns false.
     */
    @Override public boolean method_25421() { return false; }

    /**
     * Starts from the stack's own tooltip lines, then appends container type, distance, position
     * and dimension (hidden in streamer mode), time since caching when known, a full marker, and
     * usage hints. The send hint appears only when a non-blank command is configured.
     */
    public List<class_2561> getEntryTooltip(ContainerEntry entry) {
        List<class_2561> text = method_25408(Objects.requireNonNull(field_22787), entry.getStack());
        Container container = entry.getContainer();

        class_124 infoFormat = class_124.field_1080;
        class_2561 blockName = container.getBlock().method_9518().method_27692(class_124.field_1067);
        text.add(CText.translatable("gui.csearcher.search.entry_info.container_type", blockName).method_27692(infoFormat));
        String dist = StrFormatting.distance.format(getDist(container));
        class_2561 distF = class_2561.method_43470(dist).method_27692(class_124.field_1067);
        text.add(CText.translatable("gui.csearcher.search.entry_info.distance", distF).method_27692(infoFormat));

        if (!config().streamerMode) {
            text.add(CText.translatable("gui.csearcher.search.entry_info.at", container.getPos().method_23854(), Utils.idToString(container.getDimId())).method_27692(infoFormat));
        }

        Long time = container.getTime();
        if (time != null)
            text.add(CText.translatable("gui.csearcher.search.entry_info.time_ago", Utils.millisToStr(System.currentTimeMillis() - time)).method_27692(infoFormat));
        if (container.isFull())
            text.add(CText.translatable("gui.csearcher.search.entry_info.full").method_27692(infoFormat).method_27692(class_124.field_1056));

        text.add(CText.empty());
        text.add(CText.translatable("gui.csearcher.search.entry_info.click_to_show").method_27692(class_124.field_1063));
        text.add(CText.translatable("gui.csearcher.search.entry_info.shift_info").method_27692(class_124.field_1063));

        if (config().automation.sendOnClick != null && !config().automation.sendOnClick.isBlank())
            text.add(CText.translatable("gui.csearcher.search.entry_info.ctrl_send").method_27692(class_124.field_1063));

        return text;
    }

    /**
     * Measures from the player's position, or from class_243.field_1353 when there is no player,
     * so it never needs a player to exist.
     */
    public double getDist(Container target) {
        return target.distanceTo(Objects.requireNonNull(field_22787).field_1724 != null ? field_22787.field_1724.method_73189() : class_243.field_1353);
    }

}
