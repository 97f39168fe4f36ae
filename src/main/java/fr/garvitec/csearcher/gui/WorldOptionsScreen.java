/*
 * A menu for the current world's cache that builds a column of buttons. The buttons toggle showing
 * the world name, clear the cache after a confirmation screen, add the world to or remove it from
 * the blacklist, save now and make a backup. A container count and a back or done button follow.
 * Clear, save and backup are enabled only while a cache is loaded and holds at least one
 * container, and they are re-checked after actions that may change that. Closing returns to the
 * parent screen and, when that parent is a SearchScreen, refreshes its slots.
 */
package fr.garvitec.csearcher.gui;

import fr.garvitec.csearcher.config.CSConfig;
import fr.garvitec.csearcher.CSearcher;
import fr.garvitec.csearcher.compat.CText;
import fr.garvitec.csearcher.core.CacheEntry;
import fr.garvitec.csearcher.core.CacheManager;
import fr.garvitec.csearcher.gui.util.GuiUtils;

import java.util.Objects;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_410;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_7842;

public class WorldOptionsScreen extends class_437 {
    class_437 parent;

    public static final int MENU_W = 220;
    public static final int MENU_H = 220;

    /**
     * Vertical gap between buttons. It is public and not final, so a change alters every later
     * layout.
     */
    public static int UI_GAP = 4;

    private boolean showWorldName = false;

    class_4185 btn_clear, btn_save, btn_backup;

    protected WorldOptionsScreen(class_437 parent) {
        super(CText.translatable("gui.csearcher.world_options.title"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        // The column is 200 wide and centered. With a screen height of 480, btnY = 240 - 110 + 16
        // = 146, and the first button lands at 155 after the += 9.
        int btnWHalf = 100, btnW = btnWHalf*2;
        int btnX = field_22789/2 - btnWHalf;
        int btnY = field_22790/2 - MENU_H/2 + 16;

        // display world name
        method_37063(class_4185.method_46430(worldNameText(), btn -> {
            showWorldName = !showWorldName;
            btn.method_25355(worldNameText());
        }).method_46433(btnX, btnY += 9).method_46432(btnW).method_46431());

        // clear cache
        method_37063(btn_clear = class_4185.method_46430(CText.translatable("gui.csearcher.world_options.clear"), btn -> {
            // display warning popup
            field_22787.method_1507(new class_410(result -> {
                // The cache is emptied and saved only on confirm. Cancelling changes nothing.
                if (result) { // confirm clear
                    CacheEntry current = CSearcher.inst().getCache().current();
                    if (current != null) {
                        current.containers.clear();
                        current.save();
                    }
                }

                // Returns to this screen whether or not the clear was confirmed.
                field_22787.method_1507(this);
                updateButtonActive(btn);
            }, CText.translatable("gui.csearcher.world_options.clear"), CText.translatable("text.csearcher.confirm_clear")));
        }).method_46433(btnX, btnY += 20 + UI_GAP).method_46432(btnW).method_46431());
        updateButtonActive(btn_clear);

        // toggle blacklist
        method_37063(class_4185.method_46430(cacheToggleText(), btn -> {
            // set current world blacklist
            CSConfig config = CSearcher.getConfig();
            String entryName = CacheManager.getCurrentCacheName();
            // Without a current cache name, nothing changes except the label refresh below.
            if (entryName != null) {
                if (config.sensitive.blacklistHas(entryName)) {
                    // blacklistRemove drops every copy of the name; blacklistHas needs only one.
                    config.sensitive.blacklistRemove(entryName);
                    CSConfig.save();
                    CSearcher.inst().getCache().createLoadCurrent(); // load current cache
                } else {
                    // The current cache is saved and unloaded first, and only then is the name
                    // blacklisted and the config saved.
                    CSearcher.inst().getCache().saveUnload(); // unload current cache
                    config.sensitive.blacklistAdd(entryName);
                    CSConfig.save();
                }
                // The cache may have just been loaded or unloaded, so all three buttons are
                // re-checked.
                updateButtonActive(btn_clear);
                updateButtonActive(btn_save);
                updateButtonActive(btn_backup);
            }
            // update btn text
            btn.method_25355(cacheToggleText());
        }).method_46433(btnX, btnY += 20 + UI_GAP).method_46432(btnW).method_46431());

        // save btn
        method_37063(btn_save = class_4185.method_46430(CText.translatable("gui.csearcher.world_options.save_now"), btn -> {
            CSearcher.inst().getCache().save();
            updateButtonActive(btn);
        }).method_46433(btnX, btnY += 20 + UI_GAP).method_46432(btnW).method_46431());
        updateButtonActive(btn_save);

        // make backup btn
        method_37063(btn_backup = class_4185.method_46430(CText.translatable("gui.csearcher.world_options.make_backup"), btn -> {
            // Throws if no cache is current. The button is enabled only when one is loaded with
            // containers.
            Objects.requireNonNull(CSearcher.inst().getCache().current()).makeBackup();
            updateButtonActive(btn);
        }).method_46433(btnX, btnY += 20 + UI_GAP).method_46432(btnW).method_46431());

        // stats
        CacheEntry current = CSearcher.inst().getCache().current();
        if (current != null) {
            // Shown only while a cache is loaded, with an extra 8 px gap above it. The 0x60 alpha
            // makes the text faint.
            method_37063(new class_7842(btnX, btnY += 20 + UI_GAP + 8, btnW, 9, CText.translatable("gui.csearcher.search.stat", current.containers.size()), field_22793).method_46438(0x60FFFFFF));
        }
        updateButtonActive(btn_backup);

        // back / done
        method_37063(class_4185.method_46430(CText.translatable(parent != null ? "gui.back" : "gui.done"), button -> method_25419())
            .method_46433(btnX + 20, field_22790/2 + MENU_H/2 - 32)
            .method_46432(btnW - 40)
            .method_46431());
    }

    private class_2561 worldNameText() {
        return CText.literal("").method_10852(CText.translatable("selectWorld.world")).method_27693(" : ").method_10852(showWorldName ? CText.literal(CacheManager.getCurrentCacheName()) : CText.translatable("text.csearcher.click_to_show"));
    }

    private class_2561 cacheToggleText() {
        CacheEntry current = CSearcher.inst().getCache().current();
        // && binds tighter than ||, so the cache counts as disabled when the current entry is
        // disabled or the world is blacklisted, even with no entry loaded.
        boolean isDisabled = current != null && current.isDisabled() || CSearcher.inst().getCache().isCurrentBlacklisted();
        return CText.translatable("gui.csearcher.world_options.cache_" + (isDisabled ? "enable" : "disable"));
    }

    private void updateButtonActive(class_4185 btn) {
        CacheEntry cache = CSearcher.inst().getCache().current();
        // An empty or missing cache disables the button.
        btn.field_22763 = cache != null && cache.containers.size() > 0;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Draw order is the screen darkening, the menu box, the title 8 px below the menu top,
        // then the widgets drawn by super.
        GuiUtils.renderSubtleBg(this, context, field_22787);

        int menuX = field_22789/2-MENU_W/2;
        int menuY = field_22790/2-MENU_H/2;
        // Black at half alpha, drawn behind the menu.
        context.method_25294(menuX, menuY, field_22789/2+MENU_W/2, field_22790/2+MENU_H/2, 0x80000000);
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, menuY + 8, 0xFFFFFF);

        super.method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    public void method_25419() {
        field_22787.method_1507(parent);
        // The parent may be null. Only a SearchScreen parent gets its slots refreshed.
        if (parent instanceof SearchScreen searchScreen) searchScreen.updateSlots();
    }
}
