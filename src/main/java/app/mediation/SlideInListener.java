/*
 * Starts a one-time slide-up animation of the target view on the first layout that gives the
 * observed view a height. It then unregisters itself and marks the activity's slide-in as started.
 */
package app.mediation;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.fyber.fairbid.sdk.R;
import com.fyber.fairbid.sdk.testsuite.views.TestSuiteActivity;

public final class SlideInListener implements View.OnLayoutChangeListener {

    public final View targetView;

    public final TestSuiteActivity activity;

    public SlideInListener(TestSuiteActivity testSuiteActivity, View view) {
        this.activity = testSuiteActivity;
        this.targetView = view;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // A zero-height layout, where top equals bottom, is skipped so the animation waits for a
        // real size.
        if (top == bottom) {
            return;
        }
        view.setVisibility(View.VISIBLE);
        // The target starts 1.05 times top plus bottom below its final place and decelerates to
        // zero; with top 0 and bottom 800 it starts 840 pixels down.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this.targetView, "translationY", 1.05F * (top + bottom), 0.0F).setDuration(this.activity.getResources().getInteger(R.integer.fb_splash_screen_slide_in_duration));
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
        // Removing the listener keeps later layouts from restarting the animation.
        view.removeOnLayoutChangeListener(this);
        this.activity.slideInStarted = true;
    }
}
