/*
 * Static helpers: shortening an identifier for display, turning a player's view towards a world
 * point, and formatting a millisecond span.
 */
package fr.garvitec.csearcher.core;

import net.minecraft.class_1657;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3532;

public class Utils {
    public static String idToString(class_2960 id) {
        // Identifiers in the minecraft namespace drop it, while any other keeps its full toString
        // form.
        if (id.method_12836().equals("minecraft")) {
            return id.method_12832();
        } else {
            return id.toString();
        }
    }

    /**
     * Rotates player view towards a point in space
     * @param player player to rotate
     * @param pos position to look at
     */
    public static void lookAt(class_1657 player, class_243 pos)
    {
        class_243 eyes = player.method_5836(0f);

        double dx = pos.field_1352 - eyes.method_10216();
        double dy = pos.field_1351 - eyes.method_10214();
        double dz = pos.field_1350 - eyes.method_10215();
        // The horizontal distance alone is used for the pitch, so pitch is the angle above or
        // below the horizontal plane from the eyes.
        double dist = Math.sqrt(dx * dx + dz * dz);
        float yaw = (float) (class_3532.method_15349(dz, dx) * 57.29577951308232D) - 90.0F;
        float pitch = (float) -(class_3532.method_15349(dy, dist) * 57.29577951308232D);
        player.method_36456(yaw);
        player.method_36457(pitch);
    }

    // time
    public static String timespanToStr(long t) {
        // Milliseconds are truncated to whole seconds and split into units, and zero units are
        // left out. For example, 90,061,000 gives "1d 1h 1m 1s", 3,600,000 gives "1h", and
        // anything under 1000 gives "0s".
        long delta = t / 1000;
        long d = delta / 86400;
        delta %= 86400;
        long h = delta / 3600;
        delta %= 3600;
        long m = delta / 60;
        delta %= 60;
        long s = delta;
        String out = "";
        if (d > 0) out += d+"d ";
        if (h > 0) out += h+"h ";
        if (m > 0) out += m+"m ";
        if (s > 0 || out.length() < 1) out += s+"s";
        return out.trim();
    }
}
