// Stand-in for ironSource's banner sizes.
package com.ironsource.mediationsdk;

public class ISBannerSize {
    public static final ISBannerSize BANNER = new ISBannerSize(320, 50);
    public static final ISBannerSize SMART = new ISBannerSize(-1, 50);
    public final int width, height;
    public ISBannerSize(int width, int height) { this.width = width; this.height = height; }
}
