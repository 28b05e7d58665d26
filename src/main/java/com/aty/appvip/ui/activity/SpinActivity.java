/*
 * Builds the wheel screen from its binding, with a loading dialog, the result popup and a
 * DailyBonusHelper read from the configuration, then posts type 4 with id 0 to
 * SpinCounterCallback. The spin button goes to MultiActionClickListener with the wheel. When the
 * wheel reports the segment it stopped on, that segment's prize is posted as type 7 to
 * SpinRewardCallback and the spin is counted toward the rewarded ad.
 */
package com.aty.appvip.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.aty.appvip.databinding.SpinActivityBinding;

import app.ads.AdConfig;
import app.ads.DailyBonusHelper;
import app.callback.MultiActionClickListener;
import app.callback.SpinCounterCallback;
import app.callback.SpinRewardCallback;
import app.util.RequestFactory;
import app.util.SessionPrefs;
import app.dispatch.TaskRunner;
import app.listeners.ActionClickListener;
import app.listeners.ClickDispatcher;

/** The spin wheel: the day's spins left; a spin turns the wheel and claims the coins of the segment it stops on. */
public class SpinActivity extends AppCompatActivity {
    public static int requestCode;
    public static int spinsLeft;
    /** Coins of the wheel's segments 1 to 8. */
    static final int[] PRIZES = {5, 10, 2, 20, 8, 15, 1, 50};
    public SpinActivityBinding binding;
    public TextView counterView;
    public SessionPrefs prefs;
    public Context context;
    public AlertDialog progressDialog;
    /** The result popup. */
    public Dialog dialog;
    public DailyBonusHelper helper;
    /**
     * Spins made since this screen was created; it starts at 0 for each new instance, so the ad
     * interval counts from the screen's opening.
     */
    int spins;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SpinActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        context = this;
        prefs = new SessionPrefs(this);
        counterView = binding.counter;
        progressDialog = RequestFactory.createLoadingDialog(this);
        dialog = Screens.popup(this, new ActionClickListener(this, 14));
        binding.back.setOnClickListener(new ClickDispatcher(this, 8));
        helper = DailyBonusHelper.loadFromConfig(this);
        binding.spinButton.setOnClickListener(new MultiActionClickListener(this, binding.wheel, 1));
        binding.wheel.setLuckyRoundItemSelectedListener(index -> {
            // The listener's index is 1-based, so index - 1 picks the prize: index 8 gives
            // PRIZES[7], 50 coins, and index 3 gives 2.
            Screens.post(this, 7, PRIZES[index - 1], new SpinRewardCallback(this));
            // The rewarded ad between spins, every rewardedInterval-th spin: TaskRunner 23 shows it once loaded.
            if (++spins % AdConfig.rewardedInterval == 0) {
                // spins is incremented before the test, so with rewardedInterval 3 the ad follows
                // spins 3, 6 and 9; an interval of 0 would make the remainder throw
                // ArithmeticException.
                progressDialog.show();
                helper.loadAd();
                // loadAd runs at once, and TaskRunner 23 runs 5000 ms later on the main looper
                // while the loading dialog covers the wait.
                new Handler(Looper.getMainLooper()).postDelayed(new TaskRunner(this, 23), 5000);
            }
        });
        Screens.post(this, 4, 0, new SpinCounterCallback(this));
    }

    /**
     * Only the exact status "error" shows the message in red; any other status, null included,
     * uses the normal colour.
     */
    public void showResult(String message, String status) {
        Screens.show(dialog, message, "error".equals(status));
    }
}
