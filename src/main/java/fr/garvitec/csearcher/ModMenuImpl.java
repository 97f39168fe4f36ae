/*
 * Hands the mod menu CSConfig's config screen builder so the settings can be opened from that
 * menu.
 */
package fr.garvitec.csearcher;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import fr.garvitec.csearcher.config.CSConfig;

public class ModMenuImpl implements ModMenuApi {

    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return CSConfig::getConfigScreen;
    }

}
