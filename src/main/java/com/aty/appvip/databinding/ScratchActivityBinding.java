/*
 * Resolves the scratch screen's back control, counter text, card text and scratch button from the
 * root in the private constructor; inflate makes a parentless layout and delegates to bind, which
 * also serves roots inflated elsewhere.
 */
package com.aty.appvip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.aty.appvip.R;

/** View binding of the scratch-card screen (activity_scratch): its root and the views the app's code reads. */
public final class ScratchActivityBinding {
    public final View root;
    public final View back;
    public final TextView counter;
    public final TextView card;
    public final View scratchButton;

    /**
     * Lookups run once, so a view swapped into the layout later is not reflected in these final
     * fields.
     */
    private ScratchActivityBinding(View root) {
        this.root = root;
        back = root.findViewById(R.id.back);
        counter = root.findViewById(R.id.counter);
        card = root.findViewById(R.id.card);
        scratchButton = root.findViewById(R.id.scratch_button);
    }

    public static ScratchActivityBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_scratch, null, false));
    }

    public static ScratchActivityBinding bind(View root) {
        return new ScratchActivityBinding(root);
    }
}
