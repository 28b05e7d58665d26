/*
 * Builds the scratch screen from its binding, wires the back, card and scratch handlers, and posts
 * type 8 with id 0 for the day's count, which ScratchCounterCallback handles. A scratch disables
 * its own button, draws a coin amount, shows it on the card and posts it as type 10 to
 * ScratchRewardCallback. Answers reach the Screens popup through showResult.
 */
package com.aty.appvip.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.aty.appvip.databinding.ScratchActivityBinding;

import java.util.Random;

import app.callback.ScratchCounterCallback;
import app.callback.ScratchRewardCallback;
import app.util.AppConfig;
import app.util.SessionPrefs;
import app.listeners.ActionClickListener;
import app.listeners.ClickDispatcher;
import com.applovin.impl.a.a.b_2;

/** The scratch card: the day's cards left; a scratch shows coins within the served range and claims them. */
public class ScratchActivity extends AppCompatActivity {
    public static int scratchesLeft;
    public ScratchActivityBinding binding;
    public TextView counterView;
    public SessionPrefs prefs;
    public Context context;
    /** The result popup. */
    public Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ScratchActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        context = this;
        prefs = new SessionPrefs(this);
        counterView = binding.counter;
        dialog = Screens.popup(this, new ActionClickListener(this, 13));
        binding.back.setOnClickListener(new ClickDispatcher(this, 7));
        binding.card.setOnClickListener(new b_2(this, 12));
        binding.scratchButton.setOnClickListener(v -> scratch());
        Screens.post(this, 8, 0, new ScratchCounterCallback(this));
    }

    /** ScratchRewardCallback enables the button again once the coins are claimed. */
    void scratch() {
        // Disabling and dimming the button first means further taps cannot post more claims while
        // one is still waiting for its answer.
        binding.scratchButton.setEnabled(false);
        binding.scratchButton.setAlpha(0.5f);
        // nextInt(max - min + 1) yields 0 to max - min, so coins falls within scratchMin to
        // scratchMax inclusive; with 5 and 20 it is nextInt(16), 0 to 15, giving 5 to 20.
        // scratchMax must be at least scratchMin, or the bound is not positive and nextInt throws
        // IllegalArgumentException.
        int coins = AppConfig.scratchMin + new Random().nextInt(AppConfig.scratchMax - AppConfig.scratchMin + 1);
        binding.card.setText(String.valueOf(coins));
        Screens.post(this, 10, coins, new ScratchRewardCallback(this));
    }

    /**
     * The comparison is null-safe: only the exact status "error" turns the message red, and any
     * other status, null included, uses the normal colour.
     */
    public void showResult(String message, String status) {
        Screens.show(dialog, message, "error".equals(status));
    }
}
