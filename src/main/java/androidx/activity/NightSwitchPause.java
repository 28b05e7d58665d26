package androidx.activity;

import app.offers.ProfileFragment;

/**
 * The app's delayed runnables that R8 merged into one class in this package (not androidx API); kind
 * picks the body. 25: the profile's night-mode switch stops once its animation shows it on.
 */
public final class NightSwitchPause implements Runnable {
    public final Object target;
    public final int kind;

    public NightSwitchPause(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 25:
                ((ProfileFragment) target).binding.uiswitch.pauseAnimation();
                break;
            default:
                break;
        }
    }
}
