// Stand-in for Firebase Cloud Messaging's entry object: its app and context.
package com.google.firebase.messaging;

import android.content.Context;

import core.AppInstance;

public class FirebaseMessaging {
    public final AppInstance a;
    public final Context d;

    public FirebaseMessaging(AppInstance app, Context context) {
        a = app;
        d = context;
    }
}
