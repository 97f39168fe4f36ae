package fr.garvitec.csearcher.config;

import me.shedaniel.autoconfig.annotation.ConfigEntry;

public class CSConfig$AutomationConfig {
    @ConfigEntry.Gui.Tooltip
    public String sendOnClick = null;
    public boolean sendOnClickIfNear = false;
}
