// Stand-in for FairBid's test-suite activity: hosts the suite's screens and handles the suite's bus messages.
package com.fyber.fairbid.sdk.testsuite.views;

import android.app.Activity;
import android.os.Message;

public class TestSuiteActivity extends Activity {
    public boolean slideInStarted;

    /** A bus message for the activity: a request to close it (what 1) finishes it. */
    public static boolean c(TestSuiteActivity activity, Message message) {
        if (message.what == 1) activity.finish();
        return true;
    }
}
