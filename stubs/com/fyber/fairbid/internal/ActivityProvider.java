// Stand-in for FairBid's ActivityProvider: the foreground activity and listeners told when it changes.
package com.fyber.fairbid.internal;

import android.app.Activity;

public interface ActivityProvider {
    interface a_2 { void a(ActivityProvider provider, Activity activity); }
    Activity getForegroundActivity();
    /** Stops telling the listener. */
    void a(Object listener);
    /** Tells the listener of each new foreground activity. */
    void b(a_2 listener);
}
