// Stand-in for Lottie's LottieResult: a value or the error that stopped it.
package com.airbnb.lottie;

public final class LottieResult<V> {
    public final V value;
    public final Throwable exception;

    public LottieResult(V value, Throwable error) {
        this.value = value;
        exception = error;
    }
}
