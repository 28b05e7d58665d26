package com.aty.appvip;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.webkit.WebView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import ai.bitlabs.sdk.views.WebActivity;
import app.dispatch.ReasonRegistry;
import app.listeners.RewardView;
import app.listeners.WebReasonDialogListener;

/** BitLabs' survey widget and the leave-survey reason dialog, on the BitLabs stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BitLabsTest {
    @Test
    public void widgetTakesItsGradientAndTexts() {
        Context context = RuntimeEnvironment.getApplication();
        RewardView view = new RewardView(context);
        int[] colors = {Color.RED, Color.BLUE};
        view.setColors(colors);
        assertArrayEquals(colors, ((GradientDrawable) view.findViewById(R.id.bl_widget_container).getBackground()).getColors());
        assertEquals(Color.RED, ((TextView) view.findViewById(R.id.tv_earn_now)).getCurrentTextColor());
        assertEquals("Earn 5 coins", view.formatReward("5 coins"));
        assertEquals("3 minutes", view.formatLoi(3));
    }

    @Test
    public void leavingASurveySendsTheChosenReasonAndReloadsThePage() throws Exception {
        AppHost.init();
        AtomicReference<String> received = new AtomicReference<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            received.set(exchange.getRequestURI() + " " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            String base = "http://localhost:" + server.getAddress().getPort() + "/";
            ReasonRegistry.client = new ReasonRegistry.Client(base);
            WebActivity activity = Robolectric.buildActivity(WebActivity.class).create().get();
            activity.a_5 = new WebView(activity);
            activity.url = base + "survey";
            activity.f = base + "leave";
            activity.e = Map.of("survey", "7");
            new WebReasonDialogListener(activity, new String[] {"Too long", "Other"})
                    .onClick(new AlertDialog.Builder(activity).create(), 0);
            AppHost.waitFor(() -> received.get() != null);
            assertEquals("/leave?survey=7 {\"reason\":\"Too long\"}", received.get());
            assertTrue(activity.left);
            assertEquals(base + "survey", shadowOf(activity.a_5).getLastLoadedUrl());
        } finally {
            server.stop(0);
        }
    }
}
