// Stand-in for Forge's EventBus: listeners by event type, priority then registration order; cancelling stops later listeners.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    private static final org.slf4j.Logger LOGGER = org.slf4j.LoggerFactory.getLogger(EventBus.class);
    private static final Comparator<Listener> ORDER =
            Comparator.<Listener>comparingInt(l -> l.priority.ordinal()).thenComparingLong(l -> l.sequence);

    private final String name;
    /** Events and listener types must implement this (IModBusEvent for a mod bus); null accepts every event. */
    private final Class<?> markerType;
    private final List<Listener> listeners = new ArrayList<>();
    private long nextSequence;

    public EventBus(String name, Class<?> markerType) {
        this.name = name;
        this.markerType = markerType;
    }

    private static final class Listener {
        final Object owner;
        final EventPriority priority;
        final boolean receiveCanceled;
        final Consumer<Event> call;
        final long sequence;
        /** Null for a consumer added without its type; it is learned from the first rejected post. */
        volatile Class<?> eventType;
        final Set<Class<?>> rejected = ConcurrentHashMap.newKeySet();

        Listener(Object owner, EventPriority priority, boolean receiveCanceled, Class<?> eventType, Consumer<Event> call, long sequence) {
            this.owner = owner;
            this.priority = priority;
            this.receiveCanceled = receiveCanceled;
            this.eventType = eventType;
            this.call = call;
            this.sequence = sequence;
        }
    }

    @Override
    public void register(Object target) {
        boolean isClass = target instanceof Class<?>;
        Class<?> type = isClass ? (Class<?>) target : target.getClass();
        synchronized (listeners) {
            for (Listener l : listeners) {
                if (l.owner == target) {
                    return; // already registered
                }
            }
        }
        int found = 0;
        for (Method m : type.getMethods()) {
            if (!m.isAnnotationPresent(SubscribeEvent.class)) {
                continue;
            }
            if (Modifier.isStatic(m.getModifiers()) != isClass) {
                LOGGER.warn("Bus {}: @SubscribeEvent method {} is {}static and is not registered by register({})", name, m,
                        isClass ? "not " : "", isClass ? "Class" : "instance");
                continue;
            }
            Class<?>[] params = m.getParameterTypes();
            if (params.length != 1 || !Event.class.isAssignableFrom(params[0])) {
                throw new IllegalArgumentException("Method " + m + " has @SubscribeEvent but does not take exactly one Event");
            }
            checkType(params[0], m.toString());
            SubscribeEvent sub = m.getAnnotation(SubscribeEvent.class);
            m.setAccessible(true);
            Object receiver = isClass ? null : target;
            add(target, sub.priority(), sub.receiveCanceled(), params[0], event -> invoke(m, receiver, event));
            found++;
        }
        if (found == 0) {
            LOGGER.debug("Bus {}: {} has no @SubscribeEvent methods for register({})", name, type.getName(), isClass ? "Class" : "instance");
        }
    }

    @Override
    public <T extends Event> void addListener(Consumer<T> consumer) {
        addListener(EventPriority.NORMAL, consumer);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(EventPriority priority, Consumer<T> consumer) {
        // Forge resolves a consumer's event type when it is added and refuses one it cannot
        // resolve; here the type stays null and is learned from the first post the consumer
        // refuses.
        add(consumer, priority, false, null, (Consumer<Event>) consumer);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Class<T> eventType, Consumer<T> consumer) {
        checkType(eventType, String.valueOf(consumer));
        add(consumer, priority, receiveCanceled, eventType, event -> ((Consumer<Event>) consumer).accept(event));
    }

    @Override
    public void unregister(Object target) {
        synchronized (listeners) {
            listeners.removeIf(l -> l.owner == target);
        }
    }

    @Override
    public boolean post(Event event) {
        if (markerType != null && !markerType.isInstance(event)) {
            throw new IllegalArgumentException("Cannot post " + event.getClass().getName() + " on bus " + name
                    + ": it only accepts " + markerType.getSimpleName() + " events");
        }
        List<Listener> snapshot;
        synchronized (listeners) {
            snapshot = new ArrayList<>(listeners);
        }
        snapshot.sort(ORDER);
        for (Listener l : snapshot) {
            if (event.isCanceled() && !l.receiveCanceled) {
                continue;
            }
            Class<?> type = l.eventType;
            if (type != null) {
                if (type.isInstance(event)) {
                    l.call.accept(event);
                }
            } else if (!l.rejected.contains(event.getClass())) {
                deliverUntyped(l, event);
            }
        }
        return event.isCancelable() && event.isCanceled();
    }

    /** Whether an object or class was registered with register (for checks). */
    public boolean isRegistered(Object target) {
        synchronized (listeners) {
            return listeners.stream().anyMatch(l -> l.owner == target);
        }
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "EventBus[" + name + "]";
    }

    private void add(Object owner, EventPriority priority, boolean receiveCanceled, Class<?> eventType, Consumer<Event> call) {
        synchronized (listeners) {
            listeners.add(new Listener(owner, priority, receiveCanceled, eventType, call, nextSequence++));
        }
    }

    private void checkType(Class<?> eventType, String where) {
        if (markerType != null && !markerType.isAssignableFrom(eventType)) {
            throw new IllegalArgumentException("Listener " + where + " on bus " + name + " is for " + eventType.getName()
                    + ", which is not a " + markerType.getSimpleName());
        }
    }

    /**
     * A consumer added without its event type (a method reference or lambda) is offered the event. A consumer
     * for another type fails in its generated bridge with a ClassCastException before its body runs: that
     * exception's first frame is this method (the bridge frame is hidden). The listener's declared type is then
     * read from the exception's message, or this event class is remembered as refused.
     */
    private void deliverUntyped(Listener l, Event event) {
        try {
            l.call.accept(event);
        } catch (ClassCastException e) {
            StackTraceElement[] trace = e.getStackTrace();
            boolean fromBridge = trace.length == 0
                    ? e.getMessage() == null
                    : trace[0].getClassName().equals(EventBus.class.getName()) && trace[0].getMethodName().equals("deliverUntyped");
            if (!fromBridge) {
                throw e;
            }
            // Say a lambda typed for BlockEvent gets a ServerStartingEvent: the message names
            // BlockEvent, an Event the posted one is not, so it becomes the listener's type and
            // later posts test it before calling.
            Class<?> declared = declaredTypeFrom(e.getMessage(), event, l.call.getClass().getClassLoader());
            if (declared != null) {
                l.eventType = declared;
            } else {
                l.rejected.add(event.getClass());
            }
        }
    }

    private static Class<?> declaredTypeFrom(String message, Event event, ClassLoader loader) {
        String prefix = "class " + event.getClass().getName() + " cannot be cast to class ";
        if (message == null || !message.startsWith(prefix)) {
            return null;
        }
        String rest = message.substring(prefix.length());
        int end = rest.indexOf(' ');
        String typeName = end < 0 ? rest : rest.substring(0, end);
        try {
            Class<?> type = Class.forName(typeName, false, loader);
            return Event.class.isAssignableFrom(type) && !type.isInstance(event) ? type : null;
        } catch (ClassNotFoundException | LinkageError notFound) {
            return null;
        }
    }

    private static void invoke(Method method, Object receiver, Event event) {
        try {
            method.invoke(receiver, event);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException re) {
                throw re;
            }
            if (cause instanceof Error err) {
                throw err;
            }
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Cannot call listener " + method, e);
        }
    }
}
