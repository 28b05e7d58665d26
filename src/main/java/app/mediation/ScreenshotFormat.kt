/*
 * Pairs each screenshot format with the extension reported alongside the image and the Bitmap
 * compression format used to encode it.
 */
package app.mediation

import android.graphics.Bitmap

enum class ScreenshotFormat(val extension: String, val compressFormat: Bitmap.CompressFormat) {

    PNG("png", Bitmap.CompressFormat.PNG), JPEG("jpg", Bitmap.CompressFormat.JPEG);

    companion object {
        /**
         * The match is exact and case-sensitive: "jpg" gives JPEG, while "jpeg" or "PNG" give
         * null.
         */
        fun fromExtension(extension: String): ScreenshotFormat? {
            return when (extension) {
                PNG.extension -> PNG
                JPEG.extension -> JPEG
                else -> null
            }
        }
    }
}
