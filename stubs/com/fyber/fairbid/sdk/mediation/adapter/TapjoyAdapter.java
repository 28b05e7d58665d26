// Stand-in for FairBid's Tapjoy adapter: a_2 (R8 name) keeps the activity Tapjoy shows its content on.
package com.fyber.fairbid.sdk.mediation.adapter;

import android.app.Activity;
import java.lang.ref.WeakReference;

public final class TapjoyAdapter {
    public static final class a_2 {
        public static volatile WeakReference<Activity> activity = new WeakReference<>(null);

        public static void a(Activity current) { activity = new WeakReference<>(current); }
    }
}
