// Stand-in for Forge's IEventBus: listener registration and event posting.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** An instance registers its non-static @SubscribeEvent methods; a Class its static ones. */
    void register(Object target);

    /** The event type is taken from the consumer itself (method reference or typed lambda). */
    <T extends Event> void addListener(Consumer<T> consumer);

    <T extends Event> void addListener(EventPriority priority, Consumer<T> consumer);

    <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Class<T> eventType, Consumer<T> consumer);

    void unregister(Object target);

    /** Returns true when the event was cancelled. */
    boolean post(Event event);
}
