/*
 * A bottom-bar tap or the back key swaps the single fragment in R.id.container through open, which
 * replaces it with a new instance and adds nothing to the back stack. onCreate opens the home
 * content before asking the consent SDK for an update, so a screen shows while that request runs.
 */
package com.aty.appvip.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.aty.appvip.R;
import com.applovin.exoplayer2.e.b.c_2;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import java.util.concurrent.atomic.AtomicBoolean;

import app.fragments.ExitFragment;
import app.offers.ContentFragment;
import app.offers.GamesFragment;
import app.offers.InviteFragment;
import app.offers.LeaderboardFragment;
import app.offers.ProfileFragment;

/**
 * The main screen after sign-in: the screens go in R.id.container, the navigation bar below moves
 * between them (the screens themselves show and hide it). The home content comes first; the back key
 * on it opens the exit prompt, on the other screens it goes back to it. Ads start once consent allows them.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    public static int requestCode;
    public ConsentInformation consentInfo;
    public final AtomicBoolean adsInitialized = new AtomicBoolean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // All five navigation ids share this activity as their listener; onClick tells them apart
        // by id, and ids not listed there do nothing.
        for (int id : new int[]{R.id.nav_home, R.id.nav_games, R.id.nav_invite, R.id.nav_leaderboard, R.id.nav_profile}) {
            findViewById(id).setOnClickListener(this);
        }
        open(new ContentFragment());
        consentInfo = UserMessagingPlatform.getConsentInformation(this);
        // A failed consent update is only logged, with its error code and message.
        consentInfo.requestConsentInfoUpdate(this, new ConsentRequestParameters.Builder().build(), new c_2(this, 0),
                error -> Log.w("MainActivity", error.getErrorCode() + ": " + error.getMessage()));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.nav_home) {
            open(new ContentFragment());
        } else if (id == R.id.nav_games) {
            open(new GamesFragment());
        } else if (id == R.id.nav_invite) {
            open(new InviteFragment());
        } else if (id == R.id.nav_leaderboard) {
            open(new LeaderboardFragment());
        } else if (id == R.id.nav_profile) {
            open(new ProfileFragment());
        }
    }

    private void open(Fragment fragment) {
        // commit schedules the swap rather than running it at once. A tap on the screen already
        // shown still builds a fresh fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    @Override
    public void onBackPressed() {
        // Entries put on the back stack elsewhere are popped first; only when none remain does the
        // container's current fragment decide what back does.
        if (getSupportFragmentManager().popBackStackImmediate()) {
            return;
        }
        if (getSupportFragmentManager().findFragmentById(R.id.container) instanceof ContentFragment) {
            new ExitFragment().show(getSupportFragmentManager(), "exit");
        } else {
            open(new ContentFragment());
        }
    }
}
