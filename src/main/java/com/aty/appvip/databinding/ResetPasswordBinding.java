/*
 * Fetches the new-password popup's two text fields and its cancel and save buttons by id in the
 * private constructor. inflate produces the layout with no parent and routes it through bind, so
 * the caller decides where the detached root goes, such as a Dialog's content.
 */
package com.aty.appvip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.aty.appvip.R;

/** View binding of the new-password popup (dialog_reset_password): its root and the views the app's code reads. */
public final class ResetPasswordBinding {
    public final View root;
    public final EditText passwordInput;
    public final EditText confirmPasswordInput;
    public final View cancelButton;
    public final View saveButton;

    /**
     * Any id missing from the layout leaves its field null.
     */
    private ResetPasswordBinding(View root) {
        this.root = root;
        passwordInput = root.findViewById(R.id.password_input);
        confirmPasswordInput = root.findViewById(R.id.confirm_password_input);
        cancelButton = root.findViewById(R.id.cancel_button);
        saveButton = root.findViewById(R.id.save_button);
    }

    public static ResetPasswordBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.dialog_reset_password, null, false));
    }

    public static ResetPasswordBinding bind(View root) {
        return new ResetPasswordBinding(root);
    }
}
