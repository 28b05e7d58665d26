package com.aty.appvip.databinding;

import android.view.View;
import android.widget.EditText;

/** View binding of the sign-in screen: its root and the views the app's code reads. */
public final class FrontLoginBinding {
    public final View root;
    public final EditText emailInput;

    public FrontLoginBinding(View root, EditText emailInput) {
        this.root = root;
        this.emailInput = emailInput;
    }
}
