/*
 * Builds the claim screen in onCreate: session prefs, a loading dialog, the result dialog and
 * listeners for back and submit. The outcome is reported through showMessage, which reads the
 * stored from_refer count to choose the dialog's style, so that value must be written before
 * showMessage is called.
 */
package com.aty.appvip.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.applovin.impl.a.a.b_2;
import com.aty.appvip.R;

import app.listeners.ActionClickListener;
import app.listeners.ClickDispatcher;
import app.util.RequestFactory;
import app.util.SessionPrefs;
import databinding.ActivityClaimBonusBinding;

/** Claims the referral bonus of a friend's code (type 20, ClaimBonusCallback); the invite screen hides its claim once done. */
public class ClaimBonus extends AppCompatActivity {
    public Context context;
    public Activity activity;
    public ActivityClaimBonusBinding binding;
    public SessionPrefs prefs;
    public AlertDialog loadingDialog;
    /** The result dialog. */
    public AlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        activity = this;
        binding = ActivityClaimBonusBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        binding.title.setText(R.string.claim_bonus);
        prefs = new SessionPrefs(this);
        loadingDialog = RequestFactory.createLoadingDialog(this);
        dialog = ResultDialog.create(this, new b_2(this, 8));
        binding.back.setOnClickListener(new ActionClickListener(this, 5));
        binding.submit.setOnClickListener(new ClickDispatcher(this, 4));
    }

    /** The server's answer; a claimed bonus sets from_refer. */
    public void showMessage(String message) {
        // The third argument is "error" unless from_refer is above 0. A missing key reads as 0, so
        // a fresh install shows the error style.
        ResultDialog.show(dialog, message, prefs.sharedPreferences.getInt("from_refer", 0) > 0 ? "" : "error");
    }
}
