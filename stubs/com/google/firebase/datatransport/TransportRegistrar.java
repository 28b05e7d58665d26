// Stand-in for Firebase datatransport's component registrar: its factory.
package com.google.firebase.datatransport;

import android.content.Context;

import components.AppComponent;
import components.ComponentContainer;

public class TransportRegistrar {
    public static AppComponent a(ComponentContainer container) {
        return new AppComponent("fire-transport", container.get(Context.class));
    }
}
