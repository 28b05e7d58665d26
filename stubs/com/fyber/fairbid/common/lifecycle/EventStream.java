// Stand-in for FairBid's EventStream: events sent to listeners on their executors (a late listener gets the earlier ones too); the first event also completes a future.
package com.fyber.fairbid.common.lifecycle;

import com.fyber.fairbid.common.concurrency.SettableFuture;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public class EventStream<E> {
    public interface EventListener<E> { void onEvent(E event); }

    public final SettableFuture<E> firstEventFuture = SettableFuture.create();
    private final Map<EventListener<? super E>, Executor> listeners = new ConcurrentHashMap<>();
    private final List<E> sent = new ArrayList<>();
    private final boolean replay;

    private EventStream(boolean replay) { this.replay = replay; }

    /** A stream of one display: late listeners get its earlier events. */
    public static <E> EventStream<E> create() { return new EventStream<>(true); }

    /** A long-lived stream: listeners get the events sent after they joined. */
    public static <E> EventStream<E> live() { return new EventStream<>(false); }

    public void sendEvent(E event) {
        List<Map.Entry<EventListener<? super E>, Executor>> now;
        synchronized (sent) { if (replay) sent.add(event); now = new ArrayList<>(listeners.entrySet()); }
        firstEventFuture.set(event);
        for (Map.Entry<EventListener<? super E>, Executor> e : now) e.getValue().execute(() -> e.getKey().onEvent(event));
    }

    public void addListener(EventListener<? super E> listener, Executor executor) {
        List<E> earlier;
        synchronized (sent) { listeners.put(listener, executor); earlier = new ArrayList<>(sent); }
        for (E e : earlier) executor.execute(() -> listener.onEvent(e));
    }

    public void removeListener(EventListener<? super E> listener) { listeners.remove(listener); }

    /** Relays every event of src into dst. */
    public static <E> void bind(EventStream<E> src, EventStream<E> dst, Executor executor) { src.addListener(dst::sendEvent, executor); }
}
