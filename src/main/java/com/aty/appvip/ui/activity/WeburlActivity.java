package com.aty.appvip.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.aty.appvip.R;

import app.ads.AdConfig2;
import app.ads.DailyBonusHelper;
import app.callback.WeburlCountdownTimer;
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
        dialog = ResultDialog.create(this);
        ((TextView) findViewById(R.id.toolbar)).setText(R.string.visit_website);
        helper = new DailyBonusHelper(this);
        helper.primaryNetwork = AdConfig2.primaryNetwork;
        helper.adsEnabled = AdConfig2.adsEnabled;
        helper.rewardedEnabled = AdConfig2.rewardedEnabled;
        helper.enabled = true;
        helper.loadAd();
        countText = getString(R.string.weburl_count);
        ((TextView) findViewById(R.id.count)).setText(countText);
        ((WebView) findViewById(R.id.web)).loadUrl(AppConfig.extra);
        timer = new WeburlCountdownTimer(this, Long.parseLong(countText) * 1000);
        timer.start();
    }

    public void showResult(String message, String status) {
        ResultDialog.show(dialog, message, status);
    }

    /** Leaving before the time has run earns nothing. */
    @Override
    protected void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }
}
