package fr.garvitec.csearcher.compat;

import net.minecraft.class_2561;
import net.minecraft.class_5250;

// Text factories in one place, so a game version change touches only this class
public class CText {
    public static class_5250 translatable(String key, Object... args) {
        return class_2561.method_43469(key, args);
    }

    public static class_5250 literal(String s) {
        return class_2561.method_43470(s);
    }

    public static class_5250 empty() {
        return class_2561.method_43473();
    }
}
