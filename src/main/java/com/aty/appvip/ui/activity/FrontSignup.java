/*
 * Validates the five sign-up fields in signup. When all are filled, it shows the loading dialog
 * and posts them as JSON with FrontSignupCallback holding the email. Any blank field stops the
 * request and opens the error popup through showError.
 */
package com.aty.appvip.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.aty.appvip.R;
import com.aty.appvip.databinding.FrontSignupBinding;
import com.google.gson.JsonObject;

import app.api.ApiClientProvider;
import app.api.ApiService;
import app.callback.FrontSignupCallback;
import app.callback.FrontSignupClickListener;
import app.listeners.ActionClickListener;
import app.util.RequestFactory;
import app.util.SessionPrefs;

/** The sign-up screen: name, mobile, email and password make a new account. */
public class FrontSignup extends AppCompatActivity {
    public static int requestCode;
    public Context context;
    public SessionPrefs prefs;
    public AlertDialog loadingDialog;
    /** The error popup. */
    public Dialog popupDialog;
    public FrontSignupBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FrontSignupBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        context = this;
        prefs = new SessionPrefs(this);
        loadingDialog = RequestFactory.createLoadingDialog(this);
        popupDialog = Screens.popup(this, new FrontSignupClickListener(this));
        binding.signupButton.setOnClickListener(v -> signup());
        binding.loginButton.setOnClickListener(new ActionClickListener(this, 7));
    }

    /** Every field is needed; the backend answers with the new session or why it refused. */
    void signup() {
        JsonObject data = new JsonObject();
        // fields and keys are parallel arrays: index i pairs a field with its JSON key, so both
        // must keep the same order and length.
        EditText[] fields = {binding.firstName, binding.lastName, binding.mobile, binding.emailInput, binding.passwordInput};
        String[] keys = {"firstName", "lastName", "mobile", "email", "password"};
        for (int i = 0; i < fields.length; i++) {
            String value = fields[i].getText().toString().trim();
            // Values are trimmed first, so a field holding only spaces counts as empty. The first
            // empty field, checked in the order firstName to password, ends the method before
            // anything is sent.
            if (TextUtils.isEmpty(value)) {
                showError(getString(R.string.fil_detail));
                return;
            }
            data.addProperty(keys[i], value);
        }
        loadingDialog.show();
        // The request goes through the same login call the sign-in screen uses, here carrying all
        // five fields.
        ApiClientProvider.getRetrofit(this).create(ApiService.class).login(data.toString())
                .enqueue(new FrontSignupCallback(this, data.get("email").getAsString()));
    }

    public void showError(String message) {
        Screens.show(popupDialog, message, true);
    }
}
