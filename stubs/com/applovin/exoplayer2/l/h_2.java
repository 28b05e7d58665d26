// Stand-in for ExoPlayer's Consumer (renamed inside the AppLovin SDK).
package com.applovin.exoplayer2.l;

public interface h_2<T> {
    void accept(T value);
}
