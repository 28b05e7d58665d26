// Stand-in for Lottie's LottieResult: a value or the error that stopped it.
package com.airbnb.lottie;

public final class LottieResult<V> {
    public final V a;
    public final Throwable b;

    public LottieResult(V value, Throwable error) {
        a = value;
        b = error;
    }
}
