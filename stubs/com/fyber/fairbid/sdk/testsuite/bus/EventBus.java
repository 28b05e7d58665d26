// Stand-in for FairBid's test-suite EventBus: messages by id to receivers on the main thread.
package com.fyber.fairbid.sdk.testsuite.bus;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class EventBus {
    private static final Map<Integer, List<Handler.Callback>> RECEIVERS = new ConcurrentHashMap<>();

    public static final Handler eventBusMainThread = new Handler(Looper.getMainLooper(), msg -> {
        List<Handler.Callback> list = RECEIVERS.get(msg.what);
        if (list != null) for (Handler.Callback c : list) c.handleMessage(Message.obtain(msg));
        return true;
    });

    public static void registerReceiver(int id, Handler.Callback receiver) { RECEIVERS.computeIfAbsent(id, k -> new CopyOnWriteArrayList<>()).add(receiver); }

    public static void unregisterReceiver(int id, Handler.Callback receiver) {
        List<Handler.Callback> list = RECEIVERS.get(id);
        if (list != null) list.remove(receiver);
    }

    public static boolean hasReceivers(int id) {
        List<Handler.Callback> list = RECEIVERS.get(id);
        return list != null && !list.isEmpty();
    }
}
