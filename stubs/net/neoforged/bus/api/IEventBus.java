// Stand-in for NeoForge's IEventBus: listeners by event type, and posting to them.
package net.neoforged.bus.api;

import java.util.function.Consumer;

public interface IEventBus {

    /** Adds a listener for the event type that its parameter names. */
    <T extends Event> void addListener(Consumer<T> listener);

    <T extends Event> void addListener(Class<T> eventType, Consumer<T> listener);

    <T extends Event> T post(T event);
}
