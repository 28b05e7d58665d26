// Stand-in for RoundedImageView (com.makeramen, served only as an AAR): an ImageView (no corner radius is set by the callers).
package com.makeramen.roundedimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundedImageView extends ImageView {
    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
