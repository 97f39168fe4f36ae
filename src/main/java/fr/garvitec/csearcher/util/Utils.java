/*
 * Stateless static helpers that format values as text and act for the local player;
 * tryInteractBlock clicks a block only after a raycast from the eyes confirms that block is what
 * it hits.
 */
package fr.garvitec.csearcher.util;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_746;

public class Utils {
    public static String idToString(class_2960 id) {
        // When method_12836() equals "minecraft" only method_12832() is returned; every other id
        // falls back to its full toString().
        if (id.method_12836().equals("minecraft")) return id.method_12832();
        return id.toString();
    }

    public static void lookAt(class_1657 player, class_243 pos) {
        class_243 eyes = player.method_5836(0);
        double dx = pos.field_1352 - eyes.method_10216();
        double dy = pos.field_1351 - eyes.method_10214();
        double dz = pos.field_1350 - eyes.method_10215();
        // Horizontal distance only, e.g. dx=3, dz=4 gives dist=5; the pitch is taken against it.
        double dist = Math.sqrt(dx * dx + dz * dz);
        // The method_15349(dz, dx) result is scaled by 180/PI and lowered by 90; pitch uses the
        // same scale, negated, against dist.
        player.method_36456((float) (class_3532.method_15349(dz, dx) * (180 / Math.PI)) - 90);
        player.method_36457((float)(-(class_3532.method_15349(dy, dist) * (180 / Math.PI))));
    }

    /**
     * Integer division drops the sub-second remainder, e.g. 1999 ms formats as "1s".
     */
    public static String millisToStr(long millis) {
        return secsToStr(millis / 1000);
    }

    // Formats a duration using at most the two largest non-zero units
    public static String secsToStr(long secs) {
        // E.g. 90061 secs gives days=1, hours=1, minutes=1, seconds=1, formatted as "1d 1h" since
        // only two parts fit.
        int days = (int) (secs / 86400);
        int hours = (int) ((secs % 86400) / 3600);
        int minutes = (int) ((secs % 3600) / 60);
        int seconds = (int) (secs % 60);
        List<String> arr = new ArrayList<>(2);
        if (days > 0) arr.add(days + "d");
        if (hours > 0) arr.add(hours + "h");
        if (minutes > 0 && arr.size() < 2) arr.add(minutes + "m");
        // Seconds are added whenever fewer than two parts exist, so 0 yields "0s" and 3600 yields
        // "1h 0s".
        if (arr.size() < 2) arr.add(seconds + "s");
        return String.join(" ", arr);
    }

    public static void postMessage(class_2561 msg) {
        class_310.method_1551().field_1705.method_1743().method_1812(msg);
    }

    public static class_1269 tryInteractBlock(class_310 client, class_2338 target) {
        if (client.field_1724 == null || client.field_1761 == null || client.field_1687 == null) return class_1269.field_5814;

        class_243 targetVec = class_243.method_24953(target);
        class_746 player = client.field_1724;
        class_243 eyes = player.method_5836(0);
        class_3965 hit = client.field_1687.method_17742(new class_3959(eyes, targetVec, class_3959.class_3960.field_17559, class_3959.class_242.field_1348, player));
        // Requiring the ray to land on target itself means an obstructing block or a miss returns
        // field_5814 rather than clicking elsewhere.
        if (hit.method_17783() != class_239.class_240.field_1332 || !hit.method_17777().equals(target)) return class_1269.field_5814;

        return client.field_1761.method_2896(player, class_1268.field_5808, hit);
    }
}
