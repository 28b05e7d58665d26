/*
 * Routes a compound button's checked-state change to one of two targets chosen by a kind tag, so
 * one listener class serves both a plain callback and delegation to a Chip.
 */
package app.mediation;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

public final class CheckedChangeDispatcher implements CompoundButton.OnCheckedChangeListener {

    // 0 runs the target as a Runnable; any other kind forwards to the target Chip's own listener.
    public final int kind;

    /**
     * Its runtime type must match kind, a Runnable for 0 and a Chip otherwise, or the cast in
     * onCheckedChanged throws ClassCastException.
     */
    public final Object target;

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        switch (this.kind) {
            case 0 :
                ((Runnable) this.target).run();
                return;
            // Every nonzero kind, not only 1, takes this path and needs a Chip target.
            default :
                Chip chip = (Chip) this.target;
                CompoundButton.OnCheckedChangeListener onCheckedChangeListener = chip.i;
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onCheckedChanged(compoundButton, checked);
                    return;
                }
                return;
        }
    }

    public CheckedChangeDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
