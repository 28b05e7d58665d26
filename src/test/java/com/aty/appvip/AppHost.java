package com.aty.appvip;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.function.BooleanSupplier;

import app.api.ApiClientProvider;
import app.license.LicenseClient;
import app.util.AppConfig;
import app.util.SessionPrefs;
import model.AboutResponse;
import server.BackendServer;
import server.LicenseServer;

/** The host's part in Robolectric: Android's VM name for Retrofit, and the main looper run until a job is done. */
public final class AppHost {

    static {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform");
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    private static BackendServer backend;
    private static HttpServer licence;
    private static HttpServer failing;

    public static void init() {
    }

    /**
     * The backend stand-in, started once (the app reads its URL, the setting appvip.baseUrl, once), with
     * its store back at the seed and the app's client made anew.
     */
    public static BackendServer backend() throws IOException {
        if (backend == null) {
            backend = BackendServer.start(0);
            System.setProperty("appvip.baseUrl", backend.url());
        }
        backend.reset();
        ApiClientProvider.retrofit = null;
        return backend;
    }

    /** The licence stand-in, started once, with the setting appvip.licenseUrl pointed at it and the app's licence client made anew. */
    public static void licence() throws IOException {
        if (licence == null) {
            licence = LicenseServer.start(0);
        }
        System.setProperty("appvip.licenseUrl", "http://localhost:" + licence.getAddress().getPort() + "/");
        LicenseClient.retrofit = null;
    }

    /**
     * The backend stand-in with the seed user of this id signed in (session token, saved id, code and wallet) and
     * the configuration the splash would have fetched; returns the app's saved session.
     */
    public static SessionPrefs signIn(BackendServer backend, String id) {
        backend.store.getAsJsonObject("tokens").addProperty("token" + id, id);
        SessionPrefs prefs = new SessionPrefs(RuntimeEnvironment.getApplication());
        prefs.putString("token", "Bearer token" + id);
        prefs.putString("id", id);
        for (com.google.gson.JsonElement u : backend.store.getAsJsonArray("users")) {
            if (u.getAsJsonObject().get("id").getAsString().equals(id)) {
                prefs.putString("referid", u.getAsJsonObject().get("referCode").getAsString());
                prefs.putString("wallet", u.getAsJsonObject().get("wallet").getAsString());
            }
        }
        AppConfig.data = new Gson().fromJson(backend.store.get("config"), AboutResponse.class);
        AppConfig.extra = AppConfig.data.getExtra();
        return prefs;
    }

    /** Points the app's client (made for activity) at a server that answers every request with HTTP 500. */
    public static void serverError(Activity activity) throws IOException {
        if (failing == null) {
            failing = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
            failing.createContext("/", exchange -> {
                exchange.sendResponseHeaders(500, -1);
                exchange.close();
            });
            failing.start();
        }
        pointAt(activity, "http://localhost:" + failing.getAddress().getPort() + "/");
    }

    /** Points the app's client (made for activity) at url, e.g. a port where nothing answers. */
    public static void pointAt(Activity activity, String url) {
        ApiClientProvider.retrofit = ApiClientProvider.getRetrofit(activity).newBuilder().baseUrl(url).build();
    }

    /** Writes the activity's window, laid out at 480x800, to a PNG file to look at. */
    public static void shot(Activity activity, String file) throws IOException {
        View v = activity.getWindow().getDecorView();
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 800);
        Bitmap b = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        try (FileOutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
