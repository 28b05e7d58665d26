/*
 * Drives the ad layer under Robolectric against a small Screen activity that has the two banner
 * containers and a credit counter. Each test builds that screen through screen(), which calls
 * AppHost.init and puts the given ad settings into AppConfig.data before setup. The tests then
 * call BannerAdManager or DailyBonusHelper and either wait with AppHost.waitFor or idle the main
 * looper. The banner tests check a container's visibility and child type, the interstitial test
 * counts "shown" log lines, and the reward test counts the credits the screen adds on resume.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.aty.appvip.AppHost;
import com.aty.appvip.R;
import com.fyber.FairBid;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.unity3d.services.banners.BannerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import app.util.AppConfig;
import model.AboutResponse;

/**
 * The ad layer as the screens call it. AdConfig reads the stored settings once per class loader, so these
 * tests run in sandboxes of their own (the instrumented package named only keys the sandbox).
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "adlayer.admob")
public class AdLayerTest {
    /**
     * Ads and rewards are on, with an admob banner unit, an interval of 2, an empty first
     * interstitial unit and a second one set; the interstitial test depends on both the interval
     * and the empty first unit.
     */
    static final String ADMOB = "{\"adsEnabled\":true,\"rewardedEnabled\":true,\"bannerNetwork\":\"admob\",\"bannerAdUnit\":\"banner-1\","
            + "\"interstitialInterval\":2,\"interstitialAdUnit\":\"\",\"interstitialAdUnitB\":\"inter-b\",\"rewardedAdUnit\":\"reward-1\"}";

    /** A screen with the two banner containers that reads its helper's reward when it resumes, as Home does. */
    public static class Screen extends FragmentActivity {
        FrameLayout frame;
        RelativeLayout rel;
        DailyBonusHelper helper;
        int credits;

        @Override
        protected void onCreate(Bundle state) {
            super.onCreate(state);
            LinearLayout root = new LinearLayout(this);
            frame = new FrameLayout(this);
            frame.setId(R.id.frame_container);
            // Starts invisible, so the banner test can wait for VISIBLE as the sign that the
            // banner was placed.
            frame.setVisibility(View.INVISIBLE);
            rel = new RelativeLayout(this);
            rel.setId(R.id.rel_container);
            root.addView(frame);
            root.addView(rel);
            setContentView(root);
        }

        @Override
        protected void onResume() {
            super.onResume();
            // The flag is cleared before crediting, so a later resume without a new reward adds
            // nothing and each earned reward adds exactly one credit.
            if (helper != null && helper.rewardEarned) {
                helper.rewardEarned = false;
                credits++;
            }
        }
    }

    static ActivityController<Screen> screen(String adSettings) {
        // AppHost.init runs first and AppConfig.data is replaced before the activity is built, so
        // the settings are in place when the screen is created.
        AppHost.init();
        // Wraps the single given object into adSettingsList; keys left out take Java defaults such
        // as false and 0.
        AppConfig.data = new Gson().fromJson("{\"adSettingsList\":[" + adSettings + "]}", AboutResponse.class);
        return Robolectric.buildActivity(Screen.class).setup();
    }

    @Test
    public void bannerOfTheNamedNetworkShowsInTheScreensContainer() {
        Screen s = screen(ADMOB).get();
        // A null container is passed, yet the test expects the AdView as the first child of frame,
        // the screen's frame_container.
        new BannerAdManager(s).loadBanner(null);
        AppHost.waitFor(() -> s.frame.getVisibility() == View.VISIBLE);
        assertTrue(s.frame.getChildAt(0) instanceof AdView);
    }

    @Test
    @Config(instrumentedPackages = "adlayer.unity")
    public void failedBannerLoadHidesTheContainer() {
        // Only bannerNetwork and bannerAdUnit are given, so adsEnabled and every other flag
        // deserialize to false.
        Screen s = screen("{\"bannerNetwork\":\"unity\",\"bannerAdUnit\":\"banner-u\"}").get();
        // Unity Ads has not been started, so its banner fails to load.
        new BannerAdManager(s).loadBanner((ViewGroup) s.findViewById(android.R.id.content));
        // Even though the content view was passed as the container, the test expects rel to become
        // GONE and to hold the BannerView.
        AppHost.waitFor(() -> s.rel.getVisibility() == View.GONE);
        assertTrue(s.rel.getChildAt(0) instanceof BannerView);
    }

    @Test
    public void interstitialShowsOnTheCallAfterTheIntervalAndCountsBefore() {
        BannerAdManager ads = new BannerAdManager(screen(ADMOB).get());
        // adCounter is static and shared by all instances, so it is reset before counting.
        BannerAdManager.adCounter = 0;
        ads.countAndShowInterstitial();
        ads.countAndShowInterstitial();
        // Runs pending main-thread work, so an ad shown by the first two calls would already be
        // logged before the test asserts that none was.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, shown());
        // With interval 2 the counter goes 0 to 1 to 2 and nothing is shown.
        assertEquals(2, BannerAdManager.adCounter);
        // The third call shows; the first ad unit is empty, so the ad comes from adUnitIdB.
        ads.countAndShowInterstitial();
        AppHost.waitFor(() -> shown() == 1);
        assertEquals(0, BannerAdManager.adCounter);
    }

    static long shown() {
        // Counts lines of that exact tag whose message equals the text, so both must match what
        // the ad layer logs.
        return ShadowLog.getLogsForTag("AdNetwork__Interstital").stream().filter(l -> l.msg.equals("The ad was shown.")).count();
    }

    @Test
    public void rewardOfAShownAdReachesTheScreenThatAsked() {
        ActivityController<Screen> controller = screen(ADMOB);
        Screen s = controller.get();
        // Started once before the loop, since the second pass uses the fyber network.
        FairBid.configureForAppId("fairbid-app").start(s);
        String[] networks = {"admob", "fyber"};
        for (int i = 0; i < networks.length; i++) {
            // A new helper each pass keeps the admob pass's state, such as adReady, from carrying
            // into the fyber pass.
            DailyBonusHelper helper = new DailyBonusHelper(s);
            helper.primaryNetwork = networks[i];
            helper.adsEnabled = AdConfig.adsEnabled;
            helper.rewardedEnabled = AdConfig.rewardedEnabled;
            helper.enabled = true;
            // The screen credits only the helper it holds, so this must point at the current
            // helper before its ad closes.
            s.helper = helper;
            helper.loadAd();
            AppHost.waitFor(() -> helper.adReady);
            helper.showAd();
            shadowOf(Looper.getMainLooper()).idle();
            // Closing the ad brings the screen back.
            controller.pause().resume();
            assertEquals(networks[i], i + 1, s.credits);
        }
    }
}
