// Stand-in for AppLovin's ad web view (renamed internal).
package com.applovin.impl.adview;

import android.content.Context;
import android.webkit.WebView;

public class d_2 extends WebView {
    public d_2(Context context) {
        super(context);
    }
}
