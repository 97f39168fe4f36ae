/*
 * Collapses each run of characters other than letters, digits, '.', '_' or space into one
 * underscore, so "a/:b" gives "a_b".
 */
package fr.garvitec.csearcher.file;

import org.jetbrains.annotations.NotNull;

public class FileUtils {
    public static String sanitizeFilename(@NotNull String str) {
        return str.replaceAll("[^a-zA-Z0-9._ ]+", "_");
    }
}
