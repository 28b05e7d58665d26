// Stand-in for an AppLovin SDK setting (renamed): a key and its value.
package com.applovin.impl.sdk.c;

public final class b_2<T> {
    public final String key;
    public final T value;

    b_2(String key, T value) {
        this.key = key;
        this.value = value;
    }

    public static <T> b_2<T> d(String key, T value) {
        return new b_2<>(key, value);
    }
}
