// Stand-in for Firebase Realtime Database's component registrar: its factory, a component of the app's context.
package com.google.firebase.database;

import android.content.Context;

import components.ComponentContainer;

public class DatabaseRegistrar {
    public static Component a(ComponentContainer container) {
        return new Component(container.get(Context.class));
    }

    public static final class Component {
        public final Context context;

        Component(Context context) {
            this.context = context;
        }
    }
}
