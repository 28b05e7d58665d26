// Stand-in for Material's Chip (Material is served only as an AAR): a checkable chip; i is the checked-change
// listener set on it, under the R8 name that app.mediation.CheckedChangeDispatcher reads.
package com.google.android.material.chip;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.CompoundButton;

public class Chip extends CheckBox {
    public CompoundButton.OnCheckedChangeListener i;

    public Chip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        i = listener;
        super.setOnCheckedChangeListener(listener);
    }
}
