// Stand-in for FairBid's ContextReference: holds the application context and the foreground activity.
package com.fyber.fairbid.internal;

import android.app.Activity;
import android.content.Context;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class ContextReference implements ActivityProvider {
    public final Set<ActivityProvider.a_2> e = new CopyOnWriteArraySet<>();
    private Context applicationContext;
    private Activity foregroundActivity;

    public Context getApplicationContext() { return applicationContext; }
    public void setApplicationContext(Context context) { applicationContext = context; }
    @Override public Activity getForegroundActivity() { return foregroundActivity; }

    public void setForegroundActivity(Activity activity) {
        foregroundActivity = activity;
        for (ActivityProvider.a_2 l : e) l.a(this, activity);
    }

    @Override public void a(Object listener) { e.remove(listener); }
    @Override public void b(ActivityProvider.a_2 listener) { e.add(listener); }
}
