// Stand-in for Material's password-toggle end icon (renamed internal).
package textfield;

import android.widget.EditText;

public class PasswordToggle extends EndIconDelegate {
    public PasswordToggle(EditText editText) {
        super(editText);
    }
}
