// Stand-in for LuckyWheel's wheel view (rubikstudio.library, JitPack only): a view that turns to a segment.
package rubikstudio.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class LuckyWheelView extends View {
    public LuckyWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Turns the wheel a few rounds and stops with segment index (1-based, of the app's eight) at the top. */
    public void startLuckyWheelWithTargetIndex(int index) {
        animate().rotation(360f * 5 - (index - 1) * 360f / 8).setDuration(3000).start();
    }
}
