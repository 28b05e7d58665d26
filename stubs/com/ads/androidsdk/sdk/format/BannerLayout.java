// Stand-in for BannerLayout (com.ads.androidsdk, an ad SDK's banner slot view): a layout that holds the banner views.
package com.ads.androidsdk.sdk.format;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BannerLayout extends FrameLayout {
    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
