/*
 * Captures a stack as a CachedStack that holds its item, its count and only the extra data that
 * the caching config allows: damage, display name, enchantments, custom model data, a skull
 * profile and the stacks stored inside a block entity. The same capture applies to those inner
 * stacks at any depth. asStack rebuilds a real stack from a snapshot. The comparison and hashing
 * methods let snapshots be matched with or without that extra data. Config is read on every
 * capture, so a change applies to the next capture.
 */
package fr.garvitec.csearcher.core;

import com.mojang.authlib.GameProfile;

import fr.garvitec.csearcher.CSearcher;
import fr.garvitec.csearcher.config.CSConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1890;
import net.minecraft.class_1935;
import net.minecraft.class_2378;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2512;
import net.minecraft.class_2520;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_5250;

import org.apache.commons.lang3.StringUtils;

public class CachedStack implements class_1935 {
    private final class_1792 item;
    private int count;
    /**
     * Each optional field below stays null when its config flag is off or the source stack lacks
     * that data. asStack skips null fields, and the comparisons treat two nulls as equal.
     */
    @Nullable
    public Integer damage = null;
    @Nullable
    public class_2561 display = null;
    @Nullable
    public Map<class_2960, Integer> enchants = null;
    @Nullable
    public Integer customModel = null;
    @Nullable
    public GameProfile skullProfile = null;
    @Nullable
    public List<CachedStack> contents = null;

    public static final String KEY_CUSTOM_MODEL = "CustomModelData";
    public static final String KEY_SKULL = "SkullOwner";
    public static final String KEY_BE_TAG = "BlockEntityTag";

    public static CachedStack of(class_1799 stack) {
        CachedStack s = new CachedStack(stack.method_7909(), stack.method_7947());
        // Without touchesNbt, or when the method_7985 check fails, the snapshot keeps only the
        // item and count.
        if (CachedStack.conf().touchesNbt() && stack.method_7985()) {
            // damage
            if (CachedStack.conf().saveDamage && stack.method_7919() != 0) s.damage = stack.method_7919();
            // display
            if (CachedStack.conf().saveDisplay && stack.method_7938()) s.display = stack.method_7964();
            class_2487 nbt = stack.method_7969();
            // custom model data
            if (CachedStack.conf().saveCustomModel && nbt.method_10545(KEY_CUSTOM_MODEL)) {
                s.customModel = nbt.method_10550(KEY_CUSTOM_MODEL);
            }
            // player heads (10 = compound tag, 8 = string tag)
            if (CachedStack.conf().savePlayerHeads && nbt.method_10545(KEY_SKULL)) {
                GameProfile gameProfile = null;
                // A compound value gives a full profile. A non-blank string gives a profile with
                // that name and a null id. A blank string or any other tag type leaves
                // skullProfile null.
                if (nbt.method_10573(KEY_SKULL, 10)) {
                    gameProfile = class_2512.method_10683(nbt.method_10562(KEY_SKULL));
                } else if (nbt.method_10573(KEY_SKULL, 8) && !StringUtils.isBlank(nbt.method_10558(KEY_SKULL))) {
                    gameProfile = new GameProfile(null, nbt.method_10558(KEY_SKULL));
                }
                if (gameProfile != null) s.skullProfile = gameProfile;
            }
            // block entity contents (9 = list tag, 10 = compound tag)
            if (CachedStack.conf().saveBEItems && nbt.method_10545(KEY_BE_TAG)) {
                class_2487 beTag = nbt.method_10562(KEY_BE_TAG);
                // "Items" must be a list tag. Reading it with type 10 asks for its compound
                // entries.
                if (beTag.method_10573("Items", 9)) {
                    class_2499 itemList = beTag.method_10554("Items", 10);
                    if (itemList != null) {
                        int len = itemList.size();
                        for (int i=0; i<len; ++i) {
                            class_2487 itemTag = itemList.method_10602(i);
                            class_1799 child = class_1799.method_7915(itemTag);
                            // Empty child stacks are dropped, so contents stays null when every
                            // entry is empty, and original slot numbers are lost.
                            if (!child.method_7960()) {
                                if (s.contents == null) s.contents = new ArrayList<>();
                                // Each child is captured through the same config rules as its
                                // parent.
                                s.contents.add(CachedStack.of(child));
                            }
                        }
                    }
                }
            }
            // enchantments
            if (CachedStack.conf().saveEnchants && stack.method_7921().size() > 0) {
                // Entries that are not compounds are skipped. If two entries share an id, the
                // later level replaces the earlier one in the map.
                for (class_2520 e : stack.method_7921()) {
                    if (e instanceof class_2487 enchantTag) {
                        if (s.enchants == null) s.enchants = new HashMap<>();
                        class_2960 id = class_1890.method_37427(enchantTag);
                        int level = class_1890.method_37424(enchantTag);
                        s.enchants.put(id, level);
                    }
                }
            }
        }
        return s;
    }

    /**
     * Keeps the order and size of the input list.
     */
    public static List<CachedStack> ofList(List<class_1799> stacks) {
        return stacks.stream().map(CachedStack::of).collect(Collectors.toList());
    }

    protected static CSConfig.StackCachingConfig conf() {
        return CSearcher.getConfig().stackConfig;
    }

    public CachedStack(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    public class_1792 method_8389() {
        return this.item;
    }

    /**
     * Damage of 0, a null level and empty enchants or contents are not written, so these
     * round-trip as absent.
     */
    public class_1799 asStack() {
        class_1799 s = new class_1799(this.method_8389(), this.count);
        // damage
        if (this.hasDamage()) s.method_7974(this.damage);
        // display
        if (this.display != null) s.method_7977(this.display);
        // enchantments
        if (this.enchants != null && this.enchants.size() > 0) {
            class_2499 enchList = new class_2499();
            for (class_2960 enchId : this.enchants.keySet()) {
                if (this.enchants.get(enchId) != null) {
                    enchList.add(class_1890.method_37426(enchId, this.enchants.get(enchId)));
                }
            }
            s.method_7948().method_10566("Enchantments", enchList);
        }
        // custom model data
        if (this.customModel != null) s.method_7948().method_10569(KEY_CUSTOM_MODEL, this.customModel);
        // player heads
        if (this.skullProfile != null) {
            s.method_7948().method_10566(KEY_SKULL, class_2512.method_10684(new class_2487(), this.skullProfile));
        }
        // block entity contents
        if (this.contents != null && this.contents.size() > 0) {
            class_2499 itemList = new class_2499();
            // Starts at -1 so the first increment gives slot 0. Cached contents are renumbered by
            // list position: items captured from slots 3 and 7 come back in slots 0 and 1.
            int slot = -1;
            for (CachedStack stack : this.contents) {
                slot++;
                // Each child is rebuilt recursively before it is serialized into the list.
                class_2487 nbt = stack.asStack().method_7953(new class_2487());
                nbt.method_10569("Slot", slot);
                itemList.add(nbt);
            }
            class_2487 beTag = new class_2487();
            beTag.method_10566("Items", itemList);

            s.method_7948().method_10566(KEY_BE_TAG, beTag);
        }
        return s;
    }
    public int getCount() {
        return this.count;
    }
    public void setCount(int count) {
        this.count = count;
    }

    public boolean hasCustomModel() {
        // A custom model value of 0 counts as absent even though it is stored.
        return this.customModel != null && this.customModel != 0;
    }

    public boolean hasDamage() {
        return this.damage != null && this.damage != 0;
    }

    /**
     * The enchants map and contents list are shared with the copy, not duplicated, so changing
     * either affects both. Empty ones become null in the copy.
     */
    public CachedStack copy() {
        CachedStack s = new CachedStack(this.item, this.count);
        if (this.damage != null) s.damage = this.damage;
        if (this.display != null) s.display = this.display.method_27661();
        if (this.enchants != null && this.enchants.size() > 0) s.enchants = this.enchants;
        if (this.customModel != null) s.customModel = this.customModel;
        if (this.skullProfile != null) s.skullProfile = this.skullProfile;
        if (this.contents != null && this.contents.size() > 0) s.contents = this.contents;
        return s;
    }

    /**
     * With ignoreData, only the raw item id is used, so every stack of one item gets the same key.
     * Count is never part of the key. A display of type class_5250 hashes as a component; any
     * other display hashes by its plain string.
     */
    public int getHashKey(boolean ignoreData) {
        if (ignoreData) return class_2378.field_11142.method_10206(this.item);
        return Objects.hash(
            class_2378.field_11142.method_10206(this.item),
            this.damage,
            this.display != null ?
                (this.display instanceof class_5250 m ? m.hashCode() : this.display.getString().hashCode()) :
                null,
            this.enchants,
            this.customModel,
            this.skullProfile,
            this.contents
        );
    }

    /**
     * Ignores count, damage, enchantments and contents.
     */
    public boolean isSameTypeAs(CachedStack o) {
        return this.item.equals(o.item) &&
            Objects.equals(this.display, o.display) &&
            Objects.equals(this.customModel, o.customModel) &&
            Objects.equals(this.skullProfile, o.skullProfile);
    }
    /**
     * Count is still ignored. Contents must match element by element, in order, through this same
     * method. Two null lists, or the same list object, match. A null list never matches a non-null
     * one, even an empty one.
     */
    public boolean isSameAs(CachedStack o) {
        if (this.isSameTypeAs(o) &&
            Objects.equals(this.damage, o.damage) &&
            Objects.equals(this.enchants, o.enchants)) {
            if (this.contents == o.contents) return true;
            else if (this.contents != null && o.contents != null) {
                ListIterator<CachedStack> e1 = this.contents.listIterator(),
                    e2 = o.contents.listIterator();
                while (e1.hasNext() && e2.hasNext()) {
                    CachedStack o1 = e1.next(), o2 = e2.next();
                    if (!(o1 == o2 || o1.isSameAs(o2))) return false;
                }
                // Fails when one list is longer than the other.
                return !e1.hasNext() && !e2.hasNext();
            } else return false;
        }
        return false;
    }
    public boolean isSameAs(CachedStack o, boolean strict) {
        if (strict) return this.isSameAs(o);
        else return this.isSameTypeAs(o);
    }
    @Override
    public int hashCode() {
        return this.getHashKey(false);
    }
}
