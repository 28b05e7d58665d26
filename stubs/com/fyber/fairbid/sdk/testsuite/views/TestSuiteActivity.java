// Stand-in for FairBid's test-suite activity: hosts the suite's screens (the first one slides in) and handles the suite's bus messages.
package com.fyber.fairbid.sdk.testsuite.views;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;

import app.mediation.TestSuiteMainFragment;
import app.mediation.SlideInListener;
import com.fyber.fairbid.sdk.R;

public class TestSuiteActivity extends Activity {
    public boolean slideInStarted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout frame = new FrameLayout(this);
        frame.setId(R.id.fragment_frame);
        frame.setVisibility(View.INVISIBLE);
        frame.addOnLayoutChangeListener(new SlideInListener(this, frame));
        setContentView(frame);
        if (savedInstanceState == null) getFragmentManager().beginTransaction().add(R.id.fragment_frame, new TestSuiteMainFragment()).commit();
    }

    /** The back key returns to the previous suite screen, as the screens' Back buttons do; on the suite's home it closes the suite. */
    @Override
    public void onBackPressed() {
        if (!getFragmentManager().popBackStackImmediate()) super.onBackPressed();
    }

    /** A bus message for the activity: a request to close it (what 1) finishes it. */
    public static boolean c(TestSuiteActivity activity, Message message) {
        if (message.what == 1) activity.finish();
        return true;
    }
}
