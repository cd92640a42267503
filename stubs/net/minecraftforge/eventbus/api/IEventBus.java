// Stand-in for Forge's IEventBus (not the real class): listeners registered by method or by annotated class/object, events posted to them.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** A Class registers its static @SubscribeEvent methods, any other object its instance methods. */
    void register(Object target);

    /** The event type is read from the consumer's type argument. */
    <T extends Event> void addListener(Consumer<T> listener);

    /** Runs every listener whose event type the event is an instance of, by priority, then in registration order. */
    void post(Event event);
}
