// Stand-in for LuckyWheel's wheel view (rubikstudio.library, JitPack only): a wheel of eight segments that turns to
// a target segment and then tells its round-done listener which one.
package rubikstudio.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class LuckyWheelView extends View {
    private static final int SEGMENTS = 8;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LuckyRoundItemSelectedListener listener;

    public interface LuckyRoundItemSelectedListener {
        void LuckyRoundItemSelected(int index);
    }

    public LuckyWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLuckyRoundItemSelectedListener(LuckyRoundItemSelectedListener listener) {
        this.listener = listener;
    }

    /** Turns the wheel a few rounds and stops with segment index (1-based) at the top, then calls the listener. */
    public void startLuckyWheelWithTargetIndex(int index) {
        setRotation(0);
        animate().rotation(360f * 5 - (index - 1) * 360f / SEGMENTS).setDuration(3000).withEndAction(() -> {
            if (listener != null) {
                listener.LuckyRoundItemSelected(index);
            }
        }).start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        for (int i = 0; i < SEGMENTS; i++) {
            paint.setColor(i % 2 == 0 ? 0xffffc107 : 0xff3f51b5);
            // segment 1 is centred at the top
            canvas.drawArc(0, 0, size, size, -90 - 180f / SEGMENTS + i * 360f / SEGMENTS, 360f / SEGMENTS, true, paint);
        }
    }
}
