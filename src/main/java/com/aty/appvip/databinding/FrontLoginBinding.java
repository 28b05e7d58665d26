/*
 * Collects the sign-in screen's inputs, their TextInputLayout wrappers and four buttons. The
 * binding comes either from inflating the layout fresh or from wrapping a view tree already built.
 */
package com.aty.appvip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import com.google.android.material.textfield.TextInputLayout;

import com.aty.appvip.R;

/** View binding of the sign-in screen (activity_front_login): its root and the views the app's code reads. */
public final class FrontLoginBinding {
    public final View root;
    public final EditText emailInput;
    public final EditText passwordInput;
    /**
     * The wrappers are separate views from the EditTexts inside them, so text is read from the
     * inputs and not from these.
     */
    public final TextInputLayout emailLayout;
    public final TextInputLayout passwordLayout;
    /**
     * The buttons are typed as plain View, so only click handling and visibility are available
     * through them.
     */
    public final View loginButton;
    public final View forgotButton;
    public final View googleButton;
    public final View signupButton;

    private FrontLoginBinding(View root) {
        this.root = root;
        emailInput = root.findViewById(R.id.email_input);
        passwordInput = root.findViewById(R.id.password_input);
        emailLayout = root.findViewById(R.id.email_layout);
        passwordLayout = root.findViewById(R.id.password_layout);
        loginButton = root.findViewById(R.id.login_button);
        forgotButton = root.findViewById(R.id.forgot_button);
        googleButton = root.findViewById(R.id.google_button);
        signupButton = root.findViewById(R.id.signup_button);
    }

    public static FrontLoginBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and no attachment; the caller places root, for example with
        // setContentView.
        return bind(inflater.inflate(R.layout.activity_front_login, null, false));
    }

    public static FrontLoginBinding bind(View root) {
        // Performs no inflation, so any view tree that holds these ids can be bound.
        return new FrontLoginBinding(root);
    }
}
