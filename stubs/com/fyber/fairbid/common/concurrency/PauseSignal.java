// Stand-in for FairBid's PauseSignal: a paused flag with resume/pause listeners and the times of the last pause.
package com.fyber.fairbid.common.concurrency;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class PauseSignal {
    public interface a_2 { void a(PauseSignal signal); void b(PauseSignal signal); }

    public final String a;
    public final AtomicBoolean b = new AtomicBoolean(false);
    public final List<a_2> c = new CopyOnWriteArrayList<>();
    public long d;
    public long e;

    public PauseSignal(String name) { a = name; }

    public void pause() {
        if (b.compareAndSet(false, true)) { d = System.currentTimeMillis(); for (a_2 l : c) l.b(this); }
    }

    public void resume() {
        if (b.compareAndSet(true, false)) { e = System.currentTimeMillis(); for (a_2 l : c) l.a(this); }
    }
}
