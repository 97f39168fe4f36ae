/*
 * Supplies a class_5455.class_6890: the one from the client's method_1562 handler when that
 * handler exists, otherwise one built from class_7923.field_41167.
 */
package fr.garvitec.csearcher.util;

import com.google.common.base.Suppliers;

import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.class_310;
import net.minecraft.class_5455;
import net.minecraft.class_634;
import net.minecraft.class_7923;

public class FallbackRegistry {

    /**
     * Suppliers.memoize builds this on the first get() and reuses it afterward, so the fallback is
     * created at most once.
     */
    public static final Supplier<class_5455.class_6890> BUILTIN_REGISTRY_MANAGER = Suppliers.memoize(() -> class_5455.method_40302(class_7923.field_41167));

    public static Optional<class_5455.class_6890> getNetworkRegistry(class_310 client) {
        class_634 networkHandler = client.method_1562();
        if (networkHandler != null) {
            return Optional.of(networkHandler.method_29091());
        }
        return Optional.empty();
    }

    public static class_5455.class_6890 getNetworkOrBuiltinRegistry(class_310 client) {
        return getNetworkRegistry(client).orElseGet(BUILTIN_REGISTRY_MANAGER);
    }
}
