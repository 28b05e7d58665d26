/*
 * Builds the video screen: loading dialog, a ResultDialog whose close button runs b_2 kind 14, the
 * toolbar back button through ActionClickListener kind 17, and the video_id extra appended to the
 * YouTube embed URL in the WebView. A CountDownTimer with one-second ticks counts the timer extra
 * down on screen. When it finishes, the reward is posted with the id extra and a final argument of
 * 1. onDestroy stops the countdown.
 */
package com.aty.appvip.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.applovin.impl.a.a.b_2;
import com.aty.appvip.R;

import app.api.ApiClientProvider;
import app.api.ApiService;
import app.callback.YTVideoCallback;
import app.listeners.ActionClickListener;
import app.util.RequestFactory;
import app.util.SessionPrefs;

/**
 * Plays a video of the video zone (extras video_id, timer in seconds, point, id); when its time has run, the
 * video is credited (type 17) and YTVideoCallback shows the result.
 */
public class YTVideoActivity extends AppCompatActivity {
    public AlertDialog loadingDialog;
    public AlertDialog dialog;
    public SessionPrefs prefs;
    public TextView countView;
    public CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ytvideo);
        prefs = new SessionPrefs(this);
        loadingDialog = RequestFactory.createLoadingDialog(this);
        dialog = ResultDialog.create(this, new b_2(this, 14));
        findViewById(R.id.back).setOnClickListener(new ActionClickListener(this, 17));
        ((TextView) findViewById(R.id.toolbar)).setText(R.string.watch_video);
        countView = findViewById(R.id.count);
        ((WebView) findViewById(R.id.web)).loadUrl("https://www.youtube.com/embed/" + getIntent().getStringExtra("video_id"));
        // The timer extra is seconds: "45" gives 45000 ms; a missing or non-numeric extra makes
        // Long.parseLong throw NumberFormatException in onCreate.
        timer = new CountDownTimer(Long.parseLong(getIntent().getStringExtra("timer")) * 1000, 1000) {
            @Override
            public void onTick(long left) {
                // Integer division truncates, so 44600 ms left shows 44.
                countView.setText(String.valueOf(left / 1000));
            }

            @Override
            public void onFinish() {
                // The point extra is shown as given, prefixed with "+", e.g. "+20".
                countView.setText("+" + getIntent().getStringExtra("point"));
                loadingDialog.show();
                // The id extra must be an integer string, or Integer.parseInt throws
                // NumberFormatException inside onFinish after the loading dialog is already shown.
                ApiClientProvider.getRetrofit(YTVideoActivity.this).create(ApiService.class).updateData(RequestFactory.buildRequest("", "", "", "", "",
                        17, Integer.parseInt(getIntent().getStringExtra("id")), prefs.getUserId(), 1)).enqueue(new YTVideoCallback(YTVideoActivity.this));
            }
        }.start();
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
