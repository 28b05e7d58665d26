// Stand-in for Material's TextInputLayout end-icon delegate (renamed internal): its field and state refresh.
package textfield;

import android.widget.EditText;

public class EndIconDelegate {
    public EditText editText;
    public int refreshes;

    public EndIconDelegate(EditText editText) {
        this.editText = editText;
    }

    /** Brings the end icon up to date with the field. */
    public void refreshState() {
        refreshes++;
    }
}
