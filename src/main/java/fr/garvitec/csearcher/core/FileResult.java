/*
 * Outcome kinds, where hasError is true only for ERROR.
 */
package fr.garvitec.csearcher.core;

public enum FileResult {
    SUCCESS, NO_CHANGES, N_EXISTS, ERROR;

    public boolean hasError() {
        return this == ERROR;
    }
}
