// Stand-in for Forge's EventBus (not the real class): the bus behind IEventBus, used for the mod bus and the game bus.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    private record Listener(EventPriority priority, Class<?> type, Consumer<Event> action) {}

    private final List<Listener> listeners = new ArrayList<>();

    @Override
    public void register(Object target) {
        boolean isClass = target instanceof Class<?>;
        Class<?> cls = isClass ? (Class<?>) target : target.getClass();
        int found = 0;
        for (Method m : cls.getDeclaredMethods()) {
            SubscribeEvent sub = m.getAnnotation(SubscribeEvent.class);
            if (sub == null) continue;
            if (Modifier.isStatic(m.getModifiers()) != isClass)
                throw new IllegalArgumentException(m + (isClass ? " must be static to be registered through its class" : " is static, register its class instead"));
            if (m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0]))
                throw new IllegalArgumentException(m + " must take exactly one Event argument");
            m.setAccessible(true);
            Object receiver = isClass ? null : target;
            add(sub.priority(), m.getParameterTypes()[0], event -> invoke(m, receiver, event));
            found++;
        }
        if (found == 0) throw new IllegalArgumentException(cls + " has no @SubscribeEvent methods, but register was called anyway");
    }

    @Override
    public <T extends Event> void addListener(Consumer<T> listener) {
        Class<?> type = TypeResolver.resolveRawArgument(Consumer.class, listener.getClass());
        if (type == TypeResolver.Unknown.class || !Event.class.isAssignableFrom(type))
            throw new IllegalStateException("Cannot tell the event type of " + listener);
        add(EventPriority.NORMAL, type, castListener(listener));
    }

    /**
     * Returns nothing and no listener can cancel, while Forge's post returns whether the event was
     * canceled.
     */
    @Override
    public void post(Event event) {
        List<Listener> matching = new ArrayList<>();
        for (Listener l : listeners) if (l.type.isInstance(event)) matching.add(l);
        matching.sort(Comparator.comparing(Listener::priority)); // stable: registration order within a priority
        for (Listener l : matching) l.action.accept(event);
    }

    private void add(EventPriority priority, Class<?> type, Consumer<Event> action) {
        listeners.add(new Listener(priority, type, action));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Event> Consumer<Event> castListener(Consumer<T> listener) {
        return event -> listener.accept((T) event);
    }

    private static void invoke(Method m, Object receiver, Event event) {
        try {
            m.invoke(receiver, event);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException re) throw re;
            throw new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
