/*
 * Inflates the layout, creates the loading dialog, a ResultDialog whose close button runs b_2 kind
 * 13, and a DailyBonusHelper, then loads AppConfig.extra in the WebView and starts the countdown.
 * The toolbar back button goes to ActionClickListener kind 15, while the system back press is
 * intercepted once after a credited visit. The timer is cancelled when the screen is destroyed.
 */
package com.aty.appvip.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.applovin.impl.a.a.b_2;
import com.aty.appvip.R;

import app.ads.DailyBonusHelper;
import app.callback.WeburlCountdownTimer;
import app.dispatch.TaskRunner;
import app.listeners.ActionClickListener;
import app.util.AppConfig;
import app.util.RequestFactory;
import app.util.SessionPrefs;

/**
 * The visit-URL task: shows the configured website (the configuration's extra) for countText seconds; then
 * WeburlCountdownTimer credits as many coins (type 9) and WeburlCallback shows the result.
 */
public class WeburlActivity extends AppCompatActivity {
    public Context context;
    public AlertDialog loadingDialog;
    public AlertDialog dialog;
    public SessionPrefs prefs;
    /**
     * The weburl_count string is both displayed and parsed as whole seconds; anything but a plain
     * integer makes Long.parseLong throw NumberFormatException in onCreate.
     */
    public String countText;
    public boolean timerFinished;
    public DailyBonusHelper helper;
    public WeburlCountdownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weburl);
        context = this;
        prefs = new SessionPrefs(this);
        loadingDialog = RequestFactory.createLoadingDialog(this);
        dialog = ResultDialog.create(this, new b_2(this, 13));
        findViewById(R.id.back).setOnClickListener(new ActionClickListener(this, 15));
        ((TextView) findViewById(R.id.toolbar)).setText(R.string.visit_website);
        helper = DailyBonusHelper.loadFromConfig(this);
        countText = getString(R.string.weburl_count);
        ((TextView) findViewById(R.id.count)).setText(countText);
        ((WebView) findViewById(R.id.web)).loadUrl(AppConfig.extra);
        // Seconds become milliseconds: a countText of "30" gives a 30000 ms countdown.
        timer = new WeburlCountdownTimer(this, Long.parseLong(countText) * 1000);
        timer.start();
    }

    public void showResult(String message, String status) {
        ResultDialog.show(dialog, message, status);
    }

    /** After a credited visit (WeburlCallback sets adShown) back first shows the rewarded ad (TaskRunner kind 24). */
    @Override
    public void onBackPressed() {
        if (AppConfig.adShown) {
            // Clearing the flag before the ad means the next back press, after the ad, falls
            // through to super and closes the screen.
            AppConfig.adShown = false;
            loadingDialog.show();
            // The no-argument Handler binds to the calling thread's looper, here the main thread,
            // so TaskRunner 24 runs there one second later while the loading dialog shows.
            new Handler().postDelayed(new TaskRunner(this, 24), 1000);
            return;
        }
        super.onBackPressed();
    }

    /** Leaving before the time has run earns nothing. */
    @Override
    protected void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }
}
