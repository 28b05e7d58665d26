/*
 * Checks the BitLabs survey widget view on its own, then follows one listed survey from its
 * home-screen widget to the leave-survey dialog. The second test starts a BitLabsServer for its
 * own use and takes the backend from AppHost.
 */
package com.aty.appvip;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aty.appvip.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import ai.bitlabs.sdk.views.WebActivity;
import app.listeners.RewardView;
import app.offers.ContentFragment;
import app.util.SessionPrefs;
import remote.BitLabsRepository;
import remote.Survey;
import server.BitLabsServer;

/** BitLabs' survey widget and the leave-survey reason dialog, on the BitLabs stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BitLabsTest {
    @Test
    public void widgetTakesItsGradientAndTexts() {
        Context context = RuntimeEnvironment.getApplication();
        RewardView view = new RewardView(context);
        int[] colors = {Color.RED, Color.BLUE};
        view.setColors(colors);
        // setColors puts the whole array on the container's gradient and its first colour on the
        // earn-now label.
        assertArrayEquals(colors, ((GradientDrawable) view.findViewById(R.id.bl_widget_container).getBackground()).getColors());
        assertEquals(Color.RED, ((TextView) view.findViewById(R.id.tv_earn_now)).getCurrentTextColor());
        assertEquals("Earn 5 coins", view.formatReward("5 coins"));
        assertEquals("3 minutes", view.formatLoi(3));
    }

    @Test
    public void aTapOpensItsSurveyAndLeavingItSendsTheChosenReason() throws Exception {
        // init has no body; calling it ensures AppHost's static block has run before any Retrofit
        // client is built.
        AppHost.init();
        // Port 0 takes a free port. The URL reaches the app through appvip.bitlabsUrl, which the
        // finally block clears so later tests don't see it.
        BitLabsServer bitlabs = BitLabsServer.start(0);
        System.setProperty("appvip.bitlabsUrl", bitlabs.url());
        try {
            Survey survey = new Survey();
            survey.id = "s7";
            // s7 is the only open survey, so the home screen adds exactly one widget, and the list
            // is emptied once that widget appears.
            BitLabsRepository.open.add(survey);
            MainActivity main = MainScreenTest.openMain(AppHost.backend(), new SessionPrefs(RuntimeEnvironment.getApplication())).get();
            ViewGroup widgets = ((ContentFragment) main.getSupportFragmentManager().findFragmentById(R.id.container)).home.binding.llContainer1;
            AppHost.waitFor(() -> widgets.getChildCount() == 1);
            BitLabsRepository.open.clear();
            widgets.getChildAt(0).performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
            WebActivity screen = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
            screen.a_5.loadUrl("https://survey.example/s7");
            screen.onBackPressed();
            // Choosing item 0 in the reason dialog posts the leave with survey s7 and reason "Too
            // long".
            shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
            AppHost.waitFor(() -> !bitlabs.received.isEmpty());
            assertEquals("POST /leave?survey=s7 {\"reason\":\"Too long\"}", bitlabs.received.get(0));
            // After the leave, the web view has last loaded the screen's url, and a second back
            // finishes the activity.
            assertEquals(screen.url, shadowOf(screen.a_5).getLastLoadedUrl());
            screen.onBackPressed();
            assertTrue(screen.isFinishing());
        } finally {
            bitlabs.stop();
            System.clearProperty("appvip.bitlabsUrl");
        }
    }
}
