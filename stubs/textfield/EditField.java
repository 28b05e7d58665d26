// Stand-in for Material's clear-text end icon (renamed internal).
package textfield;

import android.widget.EditText;

public class EditField extends EndIconDelegate {
    public EditField(EditText editText) {
        super(editText);
    }
}
