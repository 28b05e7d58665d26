// Stand-in for androidx.core.graphics's Bitmap.scale (core-ktx is served only as an AAR).
package androidx.core.graphics

import android.graphics.Bitmap

fun Bitmap.scale(width: Int, height: Int, filter: Boolean = true): Bitmap =
    Bitmap.createScaledBitmap(this, width, height, filter)
