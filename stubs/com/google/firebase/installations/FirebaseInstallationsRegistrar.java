// Stand-in for Firebase Installations's component registrar: its factory.
package com.google.firebase.installations;

import android.content.Context;

import components.AppComponent;
import components.ComponentContainer;

public class FirebaseInstallationsRegistrar {
    public static AppComponent a(ComponentContainer container) {
        return new AppComponent("fire-installations", container.get(Context.class));
    }
}
