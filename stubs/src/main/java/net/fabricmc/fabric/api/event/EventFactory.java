// Stand-in for Fabric API's EventFactory.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public class EventFactory {
    private static final List<Event<?>> EVENTS = new ArrayList<>();

    public static <T> Event<T> createArrayBacked(Class<T> type, Function<T[], T> invokerFactory) {
        Event<T> event = new Event<>(type, invokerFactory);
        EVENTS.add(event);
        return event;
    }

    // host side: forget every listener, as a new game start does
    public static void clearAll() {
        EVENTS.forEach(Event::clear);
    }
}
