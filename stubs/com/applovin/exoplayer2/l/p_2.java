// Stand-in for ExoPlayer's ListenerSet (renamed inside the AppLovin SDK): listeners and the events sent to them.
package com.applovin.exoplayer2.l;

import android.os.Message;

import java.util.concurrent.CopyOnWriteArraySet;

public class p_2<T> {
    public final CopyOnWriteArraySet<T> listeners = new CopyOnWriteArraySet<>();
    public final b_2<T> iterationFinished;

    public p_2(b_2<T> iterationFinished) {
        this.iterationFinished = iterationFinished;
    }

    /** Sends the event to every listener. */
    @SuppressWarnings("unchecked")
    public static void b(CopyOnWriteArraySet<?> listeners, int eventFlag, a_2<?> event) {
        for (Object listener : listeners) {
            ((a_2<Object>) event).invoke(listener);
        }
    }

    /** Ends an iteration: each listener hears of the events the message's flag names. */
    public static boolean c(p_2<?> set, Message message) {
        finish(set, new m_2(message.what));
        return true;
    }

    private static <T> void finish(p_2<T> set, m_2 flags) {
        for (T listener : set.listeners) {
            set.iterationFinished.invoke(listener, flags);
        }
    }

    public interface a_2<T> {
        void invoke(T listener);
    }

    public interface b_2<T> {
        void invoke(T listener, m_2 flags);
    }
}
