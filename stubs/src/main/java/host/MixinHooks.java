// Stand-in for the loader's mixin weaving (not part of any real library): where the game would run one
// of the mod's mixins, the stand-in game calls the listener method that mixin calls.
package host;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Supplier;

public final class MixinHooks {
    // set by the launcher once the mod is loaded
    public static Supplier<?> listener = () -> null;

    public static Object call(String method, Object... args) {
        Object target = listener.get();
        if (target == null) return null;
        for (Method m : target.getClass().getMethods()) {
            if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                try {
                    return m.invoke(target, args);
                } catch (InvocationTargetException e) {
                    if (e.getCause() instanceof RuntimeException r) throw r;
                    throw new IllegalStateException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new IllegalStateException("no listener method " + method);
    }
}
