/*
 * Collects the spin screen's back control, counter, LuckyWheelView and spin button by id in the
 * private constructor. inflate builds the layout without a parent and passes it to bind.
 */
package com.aty.appvip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import rubikstudio.library.LuckyWheelView;

import com.aty.appvip.R;

/** View binding of the spin-wheel screen (activity_spin): its root and the views the app's code reads. */
public final class SpinActivityBinding {
    public final View root;
    public final View back;
    public final TextView counter;
    public final LuckyWheelView wheel;
    public final Button spinButton;

    private SpinActivityBinding(View root) {
        this.root = root;
        back = root.findViewById(R.id.back);
        counter = root.findViewById(R.id.counter);
        wheel = root.findViewById(R.id.wheel);
        // The spin button field is read from the id play, not from an id named after the field.
        spinButton = root.findViewById(R.id.play);
    }

    public static SpinActivityBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_spin, null, false));
    }

    public static SpinActivityBinding bind(View root) {
        return new SpinActivityBinding(root);
    }
}
