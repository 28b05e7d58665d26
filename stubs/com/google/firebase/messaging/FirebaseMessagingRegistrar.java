// Stand-in for Firebase Cloud Messaging's component registrar: its factory.
package com.google.firebase.messaging;

import android.content.Context;

import components.ComponentContainer;

public class FirebaseMessagingRegistrar {
    public static FirebaseMessaging a(ComponentContainer container) {
        return new FirebaseMessaging(container.get(core.AppInstance.class), container.get(Context.class));
    }
}
