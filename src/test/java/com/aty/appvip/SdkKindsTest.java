/*
 * Runs the bodies behind SDK callbacks under Robolectric and checks their effects on in-memory
 * SQLite databases, a component container, Android views and intents, and recording listeners.
 * Several tests append each callback to one list and compare it with a single expected list at the
 * end, so that check covers both which callbacks fired and in what order. Each test builds its own
 * database, container and objects. The static fields VersionRegistrar.instance and
 * ReasonRegistry.advertisingId are the only values read across objects, and only the test that
 * reads each one touches it.
 */
package com.aty.appvip;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Message;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import ai.bitlabs.sdk.views.WebActivity;
import androidx.activity.ComponentActivity;

import com.applovin.exoplayer2.a.b_2;
import com.applovin.exoplayer2.a.f_2;
import com.applovin.exoplayer2.a.m_2;
import com.applovin.exoplayer2.a.o_2;
import com.applovin.exoplayer2.e.b.c_2;
import com.applovin.exoplayer2.a.s_2;
import com.applovin.exoplayer2.ab_2;
import com.applovin.exoplayer2.am;
import com.applovin.exoplayer2.an;
import com.applovin.exoplayer2.e.i.ac_2;
import com.applovin.exoplayer2.l.c0_2;
import com.applovin.exoplayer2.l.p_2;
import com.applovin.sdk.AppLovinPostbackListener;
import com.airbnb.lottie.LottieResult;
import com.fyber.fairbid.ads.banner.BannerListener;
import com.fyber.fairbid.ads.rewarded.RewardedListener;
import com.fyber.fairbid.common.concurrency.PauseSignal;
import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.mediation.request.MediationRequest;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.firebase.messaging.FirebaseMessaging;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import kotlin.Unit;

import app.dispatch.MultiDispatcher;
import app.dispatch.ReasonRegistry;
import app.dispatch.TaskRunner;
import app.dispatch.TypedDispatcher;
import app.mediation.AutoRequestManager;
import app.mediation.BackgroundPolicy;
import app.mediation.BannerEventListener;
import app.mediation.ListenerExecutor;
import app.mediation.ListenerRegistry;
import app.mediation.RewardedController;
import app.dispatch2.ActionRunner;
import app.tasks.IndexedTask;
import app.listeners.ClickDispatcher;
import app.listeners.RewardView;
import app.tasks.TaskQueue;
import app.tasks.LottieTask;
import components.ComponentContainer;
import eventstore.ReportRowLoader;
import eventstore.StoredEvent;
import format.DbQuery;
import metrics.ClientReport;
import metrics.DroppedEvents;
import core.AppInstance;
import events.EventPayload;
import platform.LibraryVersion;
import platform.UserAgentPublisher;
import platform.VersionRegistrar;
import priority.PriorityCodes;
import storage.StoreConfig;
import sync.SyncTimeoutException;
import transport.BackendContext;
import transport.LoggedEvent;
import textfield.EditField;
import textfield.PasswordToggle;
import transport.PayloadBytes;

/** The SDK kinds of the lambda groups, each doing its body on the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class SdkKindsTest {
    @Test
    public void transportStoreRowReadersReadARealDatabase() {
        // A null path gives an in-memory database that lives only as long as this handle, so no
        // rows carry over to the other database tests.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT, priority INTEGER, extras TEXT)");
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER, payload BLOB)");
        // Context 1 owns both event rows and context 2 owns none, so the query filtered on
        // context_id = 2 below returns an empty cursor.
        db.execSQL("INSERT INTO transport_contexts VALUES (1, 'cct', 2, 'AQI='), (2, 'idle', 0, NULL)");
        db.execSQL("INSERT INTO events VALUES (1, 1, x'0102'), (2, 1, x'030405')");
        // One context is expected out of two rows: the 'cct' row, which has events, and not the
        // 'idle' row with priority 0, null extras and no events.
        List<?> contexts = (List<?>) new TypedDispatcher(18).apply(db);
        BackendContext context = (BackendContext) contexts.get(0);
        assertEquals(1, contexts.size());
        assertEquals("cct", context.getBackendName());
        // The stored priority 2 must come back as PriorityCodes.HIGHEST, and the text column as
        // the two bytes 1 and 2.
        assertEquals(PriorityCodes.HIGHEST, context.getPriority());
        assertArrayEquals(new byte[] {1, 2}, context.getExtras());
        // The expected five bytes are row 1's blob 01 02 followed by row 2's blob 03 04 05, and
        // ORDER BY _id fixes that order.
        assertArrayEquals(new byte[] {1, 2, 3, 4, 5}, (byte[]) new TypedDispatcher(21).apply(db.rawQuery("SELECT payload FROM events ORDER BY _id", null)));
        // Each reader gets its own fresh rawQuery cursor because a reader moves its cursor, so
        // reusing one would start the next reader past the rows.
        assertEquals(2L, new TypedDispatcher(19).apply(db.rawQuery("SELECT count(*) FROM events", null)));
        String none = "SELECT _id FROM events WHERE context_id = 2";
        // On the empty cursor the same reader that counted 2 must give 0, the reader below must
        // give null, and the next one false, while a non-empty cursor gives true.
        assertEquals(0L, new TypedDispatcher(19).apply(db.rawQuery(none, null)));
        assertNull(new TypedDispatcher(22).apply(db.rawQuery(none, null)));
        assertEquals(false, new TypedDispatcher(20).apply(db.rawQuery(none, null)));
        assertEquals(true, new MultiDispatcher(0).apply(db.rawQuery("SELECT _id FROM events", null)));
        Exception cause = new Exception("locked");
        // The failure passed in must come back as the very same object, as the cause of the thrown
        // SyncTimeoutException.
        assertSame(cause, assertThrows(SyncTimeoutException.class, () -> new MultiDispatcher(23).apply(cause)).getCause());
    }

    @Test
    public void firebaseFactoriesBuildFromTheContainer() {
        Context app = RuntimeEnvironment.getApplication();
        AppInstance instance = new AppInstance("[DEFAULT]", "1:2:android:3");
        // The container holds only the application context, the app instance and one library
        // version, so the factories below can build only from those.
        ComponentContainer container = new ComponentContainer().add(Context.class, app).add(AppInstance.class, instance)
                .add(LibraryVersion.class, new LibraryVersion("fire-core", "20.1"));
        // Clearing the static registrar first means the non-null check below can pass only if this
        // factory call created the registrar.
        VersionRegistrar.instance = null;
        // The user agent is the library name and version joined by a slash: "fire-core" and "20.1"
        // give "fire-core/20.1".
        assertEquals("fire-core/20.1", ((UserAgentPublisher) new TypedDispatcher(1).create(container)).getUserAgent());
        assertNotNull(VersionRegistrar.instance);
        EventPayload payload = new EventPayload();
        payload.fields.put("event", "MESSAGE_DELIVERED");
        // A payload with one field must serialise to exactly that one-field JSON object as bytes.
        assertEquals("{\"event\":\"MESSAGE_DELIVERED\"}", new String((byte[]) new TypedDispatcher(1).apply(payload)));
        // These expectations come from the application's own ApplicationInfo, so they follow the
        // manifest rather than fixed numbers.
        assertEquals(String.valueOf(app.getApplicationInfo().minSdkVersion), new TypedDispatcher(1).extract(app));
        assertEquals(String.valueOf(app.getApplicationInfo().targetSdkVersion), new MultiDispatcher(25).extract(app));
        assertEquals("", new MultiDispatcher(24).extract(app));
    }

    @Test
    public void playerKindsRebuildBundlesMakeExtractorsAndDispatchToListeners() {
        Bundle bundle = new Bundle();
        bundle.putFloat("speed", 1.5f);
        // The float stored under "speed" must survive the round trip into the rebuilt object and
        // back out of its bundle.
        am parameters = (am) new TypedDispatcher(3).fromBundle(bundle);
        assertEquals(1.5f, parameters.bundle.getFloat("speed"), 0);
        assertTrue(new TypedDispatcher(8).a(null, null)[0] instanceof ac_2);
        // Every listener below appends to this one list, so the final assertion checks the order
        // of all five dispatches.
        List<Object> calls = new ArrayList<>();
        new TypedDispatcher(1).invoke((an.b_2) () -> calls.add("seek"));
        com.applovin.exoplayer2.l.m_2 flags = new com.applovin.exoplayer2.l.m_2(1, 2);
        // The method reference appends the flags object itself, which the final list compares by
        // equality.
        new TypedDispatcher(1).invoke((b_2) calls::add, flags);
        // A copy-on-write set holds the single listener, so iterating it while it is notified is
        // allowed.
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
            public void onEvents(com.applovin.exoplayer2.l.m_2 f) {
            }

            // The recorded entry is the event name and then the second value, which gives the
            // expected "e0 3".
            public void onEvent(String name, b_2.a_2 time, Object... values) {
                calls.add(name + " " + values[1]);
            }
        });
        assertEquals(List.of("seek", flags, "flush", "https://postback 404", "e0 3"), calls);
    }

    @Test
    public void taskKindsRunTheirActions() {
        List<String> calls = new ArrayList<>();
        // The queue records each start and stop with its index, so the expected list shows which
        // queue method each task run reached.
        TaskQueue queue = new TaskQueue() {
            public void startTask(int index) {
                calls.add("start " + index);
            }

            public void stopTask(int index) {
                calls.add("stop " + index);
            }
        };
        // The expected list pairs this run with startTask(3) and the next one with stopTask(4).
        new IndexedTask(queue, 3, 0).run();
        new IndexedTask(queue, 4, 1).run();
        // The actions return Unit.INSTANCE because the runner takes a Kotlin function that returns
        // Unit.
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
        // One single-thread scheduled executor serves both the auto-request manager and the
        // controller.
        ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1);
        RewardedController controller = new RewardedController(new AutoRequestManager(executor, new BackgroundPolicy()), new ListenerRegistry(),
                executor, new ListenerExecutor(), new com.fyber.fairbid.sdk.session.UserSessionTracker());
        // This completion comes before any rewarded listener is set, and the expected list has no
        // entry for it, so it must pass without error.
        new com.applovin.exoplayer2.a.b0_2(7, 0, controller).onComplete(true, null);
        controller.getListenerHolder().rewardedListener.set(proxy(RewardedListener.class, calls, "rewarded"));
        new com.applovin.exoplayer2.a.b0_2(7, 0, controller).onComplete(true, null);
        // A null result with an exception is expected to reach the listener as completion false
        // for placement 8.
        new com.applovin.exoplayer2.a.b0_2(8, 0, controller).onComplete(null, new Exception());
        PauseSignal signal = new PauseSignal("app");
        // Only the second callback of the pause listener records, as "paused" plus the signal's
        // name "app".
        signal.c.add(new PauseSignal.a_2() {
            public void a(PauseSignal s) {
            }

            public void b(PauseSignal s) {
                calls.add("paused " + s.a);
            }
        });
        com.applovin.exoplayer2.l.b0_2 callback = new com.applovin.exoplayer2.l.b0_2(signal, 3);
        // Both messages with what 123 report handled and the one with what 1 reports not handled,
        // yet the expected list holds one "paused app" entry.
        assertTrue(callback.handleMessage(Message.obtain(null, 123)));
        assertTrue(callback.handleMessage(Message.obtain(null, 123)));
        assertFalse(callback.handleMessage(Message.obtain(null, 1)));
        assertTrue(signal.b.get() && signal.d > 0);
        assertEquals(List.of("rewarded onCompletion [7, true]", "rewarded onCompletion [8, false]", "paused app"), calls);
        // A fresh registry with both the own and the pending banner listener set, so one click
        // event should reach both.
        ListenerRegistry banners = new ListenerRegistry();
        banners.bannerListener.set(proxy(BannerListener.class, calls, "own"));
        banners.pendingBannerListener.set(proxy(BannerListener.class, calls, "pending"));
        BannerEventListener events = new BannerEventListener(new AutoRequestManager(new ScheduledThreadPoolExecutor(1), new BackgroundPolicy()), new ListenerExecutor(), banners);
        MediationRequest request = new MediationRequest(Constants.AdType.BANNER, 42);
        new c0_2(request, events, 42, 3).run();
        // After the request is cancelled the second run must add nothing, because the expected
        // tail holds just one pair of click entries.
        request.setCancelled(true);
        new c0_2(request, events, 42, 3).run();
        // subList(3, ...) skips the three entries the rewarded checks above already matched.
        assertEquals(List.of("own onClick [42]", "pending onClick [42]"), calls.subList(3, calls.size()));
    }

    /**
     * Builds a listener whose every method call appends the prefix, the method name and the
     * argument list. The handler returns the result of calls.add, which is discarded for the void
     * listener methods used here.
     */
    private static <T> T proxy(Class<T> type, List<String> calls, String name) {
        return type.cast(Proxy.newProxyInstance(SdkKindsTest.class.getClassLoader(), new Class<?>[] {type}, (p, m, a) -> calls.add(name + " " + m.getName() + " " + List.of(a))));
    }

    @Test
    public void transportStoreKindsSplitJoinAndReportEvents() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        // The first limit is 1 << 20 (1,048,576). The clock supplier gives 9000 and the namespace
        // "ns", which the client report must carry later.
        ReportRowLoader store = new ReportRowLoader(db, new StoreConfig(1 << 20, 2), () -> 9000L, () -> "ns");
        BackendContext context = new BackendContext("cct", PriorityCodes.HIGHEST, null);
        LoggedEvent.Builder builder = new LoggedEvent.Builder().setTransportName("t").setPayload(new PayloadBytes(new DbQuery("json"), new byte[] {1, 2, 3}));
        // Metadata and the code are set straight on the builder's fields before build(), so both
        // must reach the stored rows.
        builder.metadata = Map.of("k", "v");
        builder.code = 7;
        // The returned row id is the key the metadata map must use below.
        long id = (Long) new o_2(store, builder.build(), context, 0).apply(db);
        List<StoredEvent> read = new ArrayList<>();
        // The column list is the set of fields the row reader needs to rebuild each stored event
        // with its payload encoding, payload and code.
        new o_2(store, read, context, 6).apply(db.rawQuery("SELECT _id, transport_name, timestamp_ms, uptime_ms, payload_encoding, payload, code, inline FROM events", null));
        assertArrayEquals(new byte[] {1, 2, 3}, read.get(0).event.getPayload().bytes);
        assertEquals("json", read.get(0).event.getPayload().encoding.name);
        assertEquals(Integer.valueOf(7), read.get(0).event.getCode());
        Map<Long, Set<ReportRowLoader.Metadata>> metadata = new HashMap<>();
        // Metadata rows are grouped by event id into sets, so the one ("k", "v") pair must land
        // under the id returned above.
        new c_2(metadata, 0).apply(db.rawQuery("SELECT event_id, name, value FROM event_metadata", null));
        assertEquals(Map.of(id, Set.of(new ReportRowLoader.Metadata("k", "v"))), metadata);
        // The same database with the first limit lowered from 1,048,576 to 1 must refuse the
        // insert and return -1 instead of a row id.
        ReportRowLoader full = new ReportRowLoader(db, new StoreConfig(1, 2), () -> 9000L, () -> "ns");
        assertEquals(-1L, new o_2(full, builder.build(), context, 0).apply(db));
        // This row in global_log_event_state is where the report's time window must take its start
        // of 100.
        db.execSQL("INSERT INTO global_log_event_state VALUES (100)");
        ClientReport report = (ClientReport) new m_2(store, new HashMap<>(), new ClientReport.Builder(), 0)
                .apply(db.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", null));
        // One dropped source "t" with reason CACHE_FULL is expected, matching the transport of the
        // insert refused above.
        assertEquals("t", report.sources.get(0).name);
        assertEquals(DroppedEvents.Reason.CACHE_FULL, report.sources.get(0).dropped.get(0).reason);
        assertEquals(100, report.timeWindow.start);
        assertEquals("ns", report.namespace);
    }

    @Test
    public void messagingTokenIsStoredAndANewOneBroadcast() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        FirebaseMessaging messaging = new FirebaseMessaging(new AppInstance("[DEFAULT]", "1:2:android:3"), app);
        // With no earlier token, the resulting task must hold the token it was given.
        assertEquals("tok", new f_2(messaging, "123", null, 0).then("tok").getResult());
        new f_2(messaging, "123", new com.google.firebase.messaging.a_2.a_3("tok"), 0).then("tok");
        // The token is stored as JSON in the "com.google.android.gms.appid" preferences under a
        // key that holds the sender id "123".
        JSONObject stored = new JSONObject(app.getSharedPreferences("com.google.android.gms.appid", 0).getString("|T|123|*", "{}"));
        assertEquals("tok", stored.getString("token"));
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The two calls together give exactly one broadcast, and that broadcast carries the token.
        assertEquals(1, sent.size());
        assertEquals("tok", sent.get(0).getStringExtra("token"));
    }
    @Test
    public void lottieBitLabsAndEndIconKindsRunTheirBodies() {
        List<Object> calls = new ArrayList<>();
        LottieTask<String> task = new LottieTask<>();
        task.successListeners.add(calls::add);
        // With no result yet, the task adds nothing to the list.
        new TaskRunner(task, 4).run();
        task.result = new LottieResult<>("composition", null);
        new TaskRunner(task, 4).run();
        task.result = new LottieResult<>(null, new IllegalStateException("bad json"));
        // A failure with no failure listener adds nothing. After a failure listener is added, the
        // next run records the exception's message.
        new TaskRunner(task, 4).run();
        task.failureListeners.add(e -> calls.add(e.getMessage()));
        new TaskRunner(task, 4).run();
        ComponentActivity.f_2 drawn = new ComponentActivity.f_2();
        drawn.b = () -> calls.add("drawn");
        new TaskRunner(drawn, 1).run();
        // The second run adds no second "drawn" entry, so the callback fires once.
        new TaskRunner(drawn, 1).run();
        assertEquals(List.of("composition", "bad json", "drawn"), calls);
        Context app = RuntimeEnvironment.getApplication();
        // Running with the application context copies the advertising id into the static
        // ReasonRegistry.advertisingId that the next line compares.
        new TaskRunner(app, 0).run();
        assertEquals(AdvertisingIdClient.getAdvertisingIdInfo(app).getId(), ReasonRegistry.advertisingId);
        new ClickDispatcher(new RewardView(app), 0).onClick(new View(app));
        // The click on the reward view must start the bitlabs WebActivity.
        assertEquals(WebActivity.class.getName(), shadowOf((Application) app).getNextStartedActivity().getComponent().getClassName());
        EditText field = new EditText(app);
        field.setText("secret");
        field.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // The caret is placed at 3 so the toggle can be checked for keeping the selection when it
        // changes the transformation.
        field.setSelection(3);
        new com.applovin.impl.a.a.b_2(new PasswordToggle(field), 28).onClick(field);
        // The toggle removes the password transformation so the text shows in plain form, and the
        // caret stays at 3.
        assertNull(field.getTransformationMethod());
        assertEquals(3, field.getSelectionEnd());
        new com.applovin.impl.a.a.b_2(new EditField(field), 26).onClick(field);
        // The end-icon click on the plain edit field clears its text to the empty string.
        assertEquals("", field.getText().toString());
    }
}
