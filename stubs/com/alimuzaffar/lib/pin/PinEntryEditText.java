// Stand-in for PinEntryEditText (com.alimuzaffar.lib.pin, served only as an AAR): a text field for a numeric code.
package com.alimuzaffar.lib.pin;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

public class PinEntryEditText extends EditText {
    public PinEntryEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
    }
}
