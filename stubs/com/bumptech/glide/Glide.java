// Stand-in for Glide (com.bumptech.glide, served only as an AAR): the entry point of image loads.
package com.bumptech.glide;

import android.content.Context;

public final class Glide {
    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }
}
