/*
 * Collects the sign-up form's name, mobile, email and password inputs, an error text and two
 * buttons. Inflating and binding share the same private constructor.
 */
package com.aty.appvip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.aty.appvip.R;

/** View binding of the sign-up screen (activity_front_signup): its root and the views the app's code reads. */
public final class FrontSignupBinding {
    public final View root;
    public final EditText firstName;
    public final EditText lastName;
    public final EditText mobile;
    public final EditText emailInput;
    public final EditText passwordInput;
    /**
     * A TextView, so messages are set as plain text rather than through an input layout's error
     * slot.
     */
    public final TextView errorText;
    public final View signupButton;
    public final View loginButton;

    private FrontSignupBinding(View root) {
        this.root = root;
        // A view missing from the layout leaves its field null, with no failure here.
        firstName = root.findViewById(R.id.first_name);
        lastName = root.findViewById(R.id.last_name);
        mobile = root.findViewById(R.id.mobile);
        emailInput = root.findViewById(R.id.email_input);
        passwordInput = root.findViewById(R.id.password_input);
        errorText = root.findViewById(R.id.error_text);
        signupButton = root.findViewById(R.id.signup_button);
        loginButton = root.findViewById(R.id.login_button);
    }

    public static FrontSignupBinding inflate(LayoutInflater inflater) {
        // Inflates unattached; root has no parent until the caller places it.
        return bind(inflater.inflate(R.layout.activity_front_signup, null, false));
    }

    public static FrontSignupBinding bind(View root) {
        // Wraps an existing tree without inflating it.
        return new FrontSignupBinding(root);
    }
}
