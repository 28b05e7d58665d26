// Stand-in for ExoPlayer's AnalyticsCollector (renamed inside the AppLovin SDK): its listener calls, each
// handing its event to the listener under the name R8 gave the call.
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.l.m_2;

public final class a_2 {
    /** Hands the events of one iteration to the listener. */
    public static void i0(b_2 listener, m_2 flags) {
        listener.onEvents(flags);
    }

    public static void l(b_2.a_2 time, Object format, Object evaluation, b_2 listener) {
        listener.onEvent("l", time, format, evaluation);
    }

    public static void G(b_2.a_2 time, Object format, Object evaluation, b_2 listener) {
        listener.onEvent("G", time, format, evaluation);
    }

    public static void K(b_2.a_2 time, Object load, Object media, b_2 listener) {
        listener.onEvent("K", time, load, media);
    }

    public static void M(b_2.a_2 time, Object load, Object media, b_2 listener) {
        listener.onEvent("M", time, load, media);
    }

    public static void s(b_2.a_2 time, Object load, Object media, b_2 listener) {
        listener.onEvent("s", time, load, media);
    }

    public static void O(b_2.a_2 time, Object groups, Object selections, b_2 listener) {
        listener.onEvent("O", time, groups, selections);
    }

    public static void n(b_2.a_2 time, int value, b_2 listener) {
        listener.onEvent("n", time, value);
    }

    public static void T(b_2.a_2 time, int value, b_2 listener) {
        listener.onEvent("T", time, value);
    }

    public static void a0(b_2.a_2 time, int value, b_2 listener) {
        listener.onEvent("a0", time, value);
    }

    public static void e0(b_2.a_2 time, Object mediaItem, int reason, b_2 listener) {
        listener.onEvent("e0", time, mediaItem, reason);
    }
}
