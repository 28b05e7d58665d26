// Stand-in for Firebase Realtime Database's component registrar: its factory.
package com.google.firebase.database;

import android.content.Context;

import components.AppComponent;
import components.ComponentContainer;

public class DatabaseRegistrar {
    public static AppComponent a(ComponentContainer container) {
        return new AppComponent("fire-rtdb", container.get(Context.class));
    }
}
