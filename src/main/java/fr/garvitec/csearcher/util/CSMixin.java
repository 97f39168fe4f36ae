/*
 * Gives implementing mixins a csl() shortcut to CSearcher.inst()'s mixin listener.
 */
package fr.garvitec.csearcher.util;

import fr.garvitec.csearcher.CSearcher;
import fr.garvitec.csearcher.core.CSMixinListener;

public interface CSMixin {
    default CSMixinListener csl() {
        return CSearcher.inst().getMixinListener();
    }
}
