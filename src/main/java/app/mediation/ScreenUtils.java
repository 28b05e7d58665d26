/*
 * Answers screen questions from the kept Context's resources; applyDIP rounds to the nearest
 * pixel, so 10 dp at density 1.5 gives 15.
 */
package app.mediation;

import android.content.Context;
import android.content.res.Configuration;

/** Screen facts the banners need. */
public class ScreenUtils {
    private final Context context;

    public ScreenUtils(Context context) { this.context = context; }

    public boolean isTablet() {
        // Masking keeps only the size bits, so large and xlarge layouts count as tablets.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** Pixels of the given density-independent size. */
    public int applyDIP(int dip) { return Math.round(dip * context.getResources().getDisplayMetrics().density); }
}
