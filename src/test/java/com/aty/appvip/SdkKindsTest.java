package com.aty.appvip;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Message;

import com.applovin.exoplayer2.a.b_2;
import com.applovin.exoplayer2.a.s_2;
import com.applovin.exoplayer2.ab_2;
import com.applovin.exoplayer2.am;
import com.applovin.exoplayer2.an;
import com.applovin.exoplayer2.e.i.ac_2;
import com.applovin.exoplayer2.l.c0_2;
import com.applovin.exoplayer2.l.m_2;
import com.applovin.exoplayer2.l.p_2;
import com.applovin.sdk.AppLovinPostbackListener;
import com.fyber.fairbid.ads.rewarded.RewardedListener;
import com.fyber.fairbid.common.concurrency.PauseSignal;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

import kotlin.Unit;

import app.dispatch.TypedDispatcher;
import app.mediation.ListenerRegistry;
import app.mediation.RewardedController;
import app.dispatch2.ActionRunner;
import app.tasks.IndexedTask;
import app.tasks.TaskQueue;
import components.ComponentContainer;
import core.AppInstance;
import events.EventPayload;
import platform.LibraryVersion;
import platform.UserAgentPublisher;
import platform.VersionRegistrar;
import priority.PriorityCodes;
import transport.BackendContext;

/** The SDK kinds of the lambda groups, each doing its body on the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class SdkKindsTest {
    @Test
    public void transportStoreRowReadersReadARealDatabase() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT, priority INTEGER, extras TEXT)");
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER, payload BLOB)");
        db.execSQL("INSERT INTO transport_contexts VALUES (1, 'cct', 2, 'AQI='), (2, 'idle', 0, NULL)");
        db.execSQL("INSERT INTO events VALUES (1, 1, x'0102'), (2, 1, x'030405')");
        List<?> contexts = (List<?>) new TypedDispatcher(18).apply(db);
        BackendContext context = (BackendContext) contexts.get(0);
        assertEquals(1, contexts.size());
        assertEquals("cct", context.getBackendName());
        assertEquals(PriorityCodes.HIGHEST, context.getPriority());
        assertArrayEquals(new byte[] {1, 2}, context.getExtras());
        assertArrayEquals(new byte[] {1, 2, 3, 4, 5}, (byte[]) new TypedDispatcher(21).apply(db.rawQuery("SELECT payload FROM events ORDER BY _id", null)));
        assertEquals(2L, new TypedDispatcher(19).apply(db.rawQuery("SELECT count(*) FROM events", null)));
        String none = "SELECT _id FROM events WHERE context_id = 2";
        assertEquals(0L, new TypedDispatcher(19).apply(db.rawQuery(none, null)));
        assertNull(new TypedDispatcher(22).apply(db.rawQuery(none, null)));
        assertEquals(false, new TypedDispatcher(20).apply(db.rawQuery(none, null)));
    }

    @Test
    public void firebaseFactoriesBuildFromTheContainer() {
        Context app = RuntimeEnvironment.getApplication();
        AppInstance instance = new AppInstance("[DEFAULT]", "1:2:android:3");
        ComponentContainer container = new ComponentContainer().add(Context.class, app).add(AppInstance.class, instance)
                .add(LibraryVersion.class, new LibraryVersion("fire-core", "20.1"));
        FirebaseMessaging messaging = (FirebaseMessaging) new TypedDispatcher(0).create(container);
        assertSame(instance, messaging.a);
        assertSame(app, messaging.d);
        VersionRegistrar.instance = null;
        assertEquals("fire-core/20.1", ((UserAgentPublisher) new TypedDispatcher(1).create(container)).getUserAgent());
        assertNotNull(VersionRegistrar.instance);
        EventPayload payload = new EventPayload();
        payload.fields.put("event", "MESSAGE_DELIVERED");
        assertEquals("{\"event\":\"MESSAGE_DELIVERED\"}", new String((byte[]) new TypedDispatcher(1).apply(payload)));
        assertEquals(String.valueOf(app.getApplicationInfo().minSdkVersion), new TypedDispatcher(1).extract(app));
    }

    @Test
    public void playerKindsRebuildBundlesMakeExtractorsAndDispatchToListeners() {
        Bundle bundle = new Bundle();
        bundle.putFloat("speed", 1.5f);
        am parameters = (am) new TypedDispatcher(3).fromBundle(bundle);
        assertEquals(1.5f, parameters.bundle.getFloat("speed"), 0);
        assertTrue(new TypedDispatcher(8).a(null, null)[0] instanceof ac_2);
        List<Object> calls = new ArrayList<>();
        new TypedDispatcher(1).invoke((an.b_2) () -> calls.add("seek"));
        m_2 flags = new m_2(1, 2);
        new TypedDispatcher(1).invoke((b_2) calls::add, flags);
        CopyOnWriteArraySet<an.b_2> listeners = new CopyOnWriteArraySet<>(List.of(() -> calls.add("flush")));
        new c0_2(listeners, (p_2.a_2<an.b_2>) an.b_2::cD, 1, 0).run();
        new c0_2(new AppLovinPostbackListener() {
            public void onPostbackSuccess(String url) {
            }

            public void onPostbackFailure(String url, int code) {
                calls.add(url + " " + code);
            }
        }, "https://postback", 404, 1).run();
        new s_2(3, new b_2.a_2(5), new ab_2()).invoke(new b_2() {
            public void onEvents(m_2 f) {
            }

            public void onEvent(String name, b_2.a_2 time, Object... values) {
                calls.add(name + " " + values[1]);
            }
        });
        assertEquals(List.of("seek", flags, "flush", "https://postback 404", "e0 3"), calls);
    }

    @Test
    public void taskKindsRunTheirActions() {
        List<String> calls = new ArrayList<>();
        TaskQueue queue = new TaskQueue() {
            public void startTask(int index) {
                calls.add("start " + index);
            }

            public void stopTask(int index) {
                calls.add("stop " + index);
            }
        };
        new IndexedTask(queue, 3, 0).run();
        new IndexedTask(queue, 4, 1).run();
        new ActionRunner(() -> {
            calls.add("through mediation");
            return Unit.INSTANCE;
        }, 0).run();
        new ActionRunner(() -> {
            calls.add("direct");
            return Unit.INSTANCE;
        }, 1).run();
        assertEquals(List.of("start 3", "stop 4", "through mediation", "direct"), calls);
    }

    @Test
    public void rewardedCompletionAndPauseMessagesReachTheirListeners() {
        List<String> calls = new ArrayList<>();
        RewardedController controller = new RewardedController(new ListenerRegistry());
        new com.applovin.exoplayer2.a.b0_2(7, 0, controller).onComplete(true, null);
        controller.getListenerHolder().rewardedListener.set((RewardedListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {RewardedListener.class}, (proxy, method, args) -> calls.add(method.getName() + " " + args[0] + " " + args[1])));
        new com.applovin.exoplayer2.a.b0_2(7, 0, controller).onComplete(true, null);
        new com.applovin.exoplayer2.a.b0_2(8, 0, controller).onComplete(null, new Exception());
        PauseSignal signal = new PauseSignal("app");
        signal.c.add(new PauseSignal.a_2() {
            public void a(PauseSignal s) {
            }

            public void b(PauseSignal s) {
                calls.add("paused " + s.a);
            }
        });
        com.applovin.exoplayer2.l.b0_2 callback = new com.applovin.exoplayer2.l.b0_2(signal, 3);
        assertTrue(callback.handleMessage(Message.obtain(null, 123)));
        assertTrue(callback.handleMessage(Message.obtain(null, 123)));
        assertFalse(callback.handleMessage(Message.obtain(null, 1)));
        assertTrue(signal.b.get() && signal.d > 0);
        assertEquals(List.of("onCompletion 7 true", "onCompletion 8 false", "paused app"), calls);
    }
}
