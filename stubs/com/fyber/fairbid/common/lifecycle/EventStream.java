// Stand-in for FairBid's EventStream: events sent to listeners on their executors; the first event also completes a future.
package com.fyber.fairbid.common.lifecycle;

import com.fyber.fairbid.common.concurrency.SettableFuture;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public class EventStream<E> {
    public interface EventListener<E> { void onEvent(E event); }

    public final SettableFuture<E> firstEventFuture = SettableFuture.create();
    private final Map<EventListener<E>, Executor> listeners = new ConcurrentHashMap<>();

    public static <E> EventStream<E> create() { return new EventStream<>(); }

    public void sendEvent(E event) {
        firstEventFuture.set(event);
        for (Map.Entry<EventListener<E>, Executor> e : listeners.entrySet()) e.getValue().execute(() -> e.getKey().onEvent(event));
    }

    public void addListener(EventListener<E> listener, Executor executor) { listeners.put(listener, executor); }

    public void removeListener(EventListener<E> listener) { listeners.remove(listener); }

    /** Relays every event of src into dst. */
    public static <E> void bind(EventStream<E> src, EventStream<E> dst, Executor executor) { src.addListener(dst::sendEvent, executor); }
}
