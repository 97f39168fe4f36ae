// Stand-in for Minecraft's StringHelper (not the real game class).
package net.minecraft;

public class class_3544 {
    public static boolean method_15438(String s) {
        return s == null || s.isEmpty();
    }

    // chat messages are cut at 256 characters
    public static String method_43681(String s) {
        return s.length() > 256 ? s.substring(0, 256) : s;
    }
}
