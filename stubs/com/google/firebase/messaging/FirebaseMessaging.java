// Stand-in for Firebase Cloud Messaging's entry object: its app, context, app metadata and token store.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.pm.PackageManager;

import core.AppInstance;

public class FirebaseMessaging {
    public final AppInstance a;
    public final Context d;
    public final Metadata k;

    private boolean autoInit = true;
    private boolean syncing;

    /** Whether the token is fetched on its own at start. */
    public boolean e() { return autoInit; }

    /** Starts fetching the token if it is not being fetched. */
    public void g() { syncing = true; }

    public FirebaseMessaging(AppInstance app, Context context) {
        a = app;
        d = context;
        k = new Metadata(context);
    }

    /** The token store. */
    public static synchronized a_2 c(Context context) {
        return new a_2(context);
    }

    public static final class Metadata {
        private final Context context;

        Metadata(Context context) {
            this.context = context;
        }

        /** The app's version code. */
        public String a() {
            try {
                return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
            } catch (PackageManager.NameNotFoundException e) {
                return "";
            }
        }
    }
}
