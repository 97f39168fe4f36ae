package fr.garvitec.csearcher.config;

public class CSConfig$StackCachingConfig {
    public boolean saveDisplay = true;
    public boolean saveDamage = false;
    public boolean saveEnchants = true;
    public boolean savePlayerHeads = true;
    public boolean saveCustomModel = true;
    public boolean saveBEItems = true;

    /**
     * Only these four flags count here; saveDamage and saveEnchants have no effect on the result.
     */
    public boolean touchesNbt() {
        return saveDisplay || savePlayerHeads || saveCustomModel || saveBEItems;
    }
}
