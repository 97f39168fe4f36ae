package fr.garvitec.csearcher.config;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import me.shedaniel.autoconfig.annotation.ConfigEntry;

public class CSConfig$SensitiveConfig {
    @ConfigEntry.Gui.Tooltip
    public List<String> blacklist = new ArrayList<>();

    /**
     * Entries are trimmed and blank ones are dropped on every call. The stored list keeps the
     * entries as they were typed.
     */
    public List<String> getBlacklistedTrimmed() {
        return blacklist.stream().map(String::trim).filter(s -> !s.isEmpty()).collect(Collectors.toList());
    }

    /**
     * Matching is exact against the trimmed entries, so the argument only matches if it is already
     * trimmed.
     */
    public boolean blacklistHas(String entry) {
        return getBlacklistedTrimmed().contains(entry);
    }

    public void blacklistAdd(String entry) {
        blacklist.add(entry);
    }

    public void blacklistRemove(String entry) {
        // Besides removing the matching entries, this also removes every null or blank entry.
        blacklist.removeIf(item -> {
            if(item == null) return true;
            String s = item.trim();
            if (s.isEmpty()) return true;
            return s.equals(entry);
        });
    }

}
