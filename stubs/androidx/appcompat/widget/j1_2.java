// Stand-in for androidx appcompat's TooltipCompatHandler (renamed): whether its tooltip is showing.
package androidx.appcompat.widget;

public class j1_2 {
    public boolean showing;

    /** Hides the tooltip. */
    public void c(boolean fromTouch) {
        showing = false;
    }
}
