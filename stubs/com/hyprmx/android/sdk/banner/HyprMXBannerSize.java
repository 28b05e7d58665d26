// Stand-in for HyprMX banner sizes.
package com.hyprmx.android.sdk.banner;

public class HyprMXBannerSize {
    public final int width, height;
    HyprMXBannerSize(int width, int height) { this.width = width; this.height = height; }
    public static class HyprMXAdSizeCustom extends HyprMXBannerSize {
        public HyprMXAdSizeCustom(int width, int height) { super(width, height); }
    }
}
