// Stand-in for Material's password toggle end icon (renamed internal): a click on the icon toggles the field.
package textfield;

import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

public class PasswordField {
    public final EditText editText;

    public PasswordField(EditText editText) {
        this.editText = editText;
    }

    public void onIconClicked() {
        editText.setTransformationMethod(editText.getTransformationMethod() instanceof PasswordTransformationMethod
                ? null : PasswordTransformationMethod.getInstance());
    }
}
