// Stand-in for HyprMX's initialization callbacks.
package com.hyprmx.android.sdk.core;

public interface HyprMXIf {
    interface HyprMXInitializationListener {
        default void initializationComplete() { }
        default void initializationFailed() { }
    }
}
