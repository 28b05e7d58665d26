/*
 * Runs two sign-in paths into one request. login turns the typed email and password into JSON, and
 * onActivityResult turns a Google account into JSON with its id and names. Both end in signIn,
 * which shows the loading dialog and posts the JSON to the login endpoint with FrontLoginCallback
 * holding the email; dismissLoading closes that dialog again from outside the activity. onCreate
 * must run first, since it creates the dialogs, the Google client and the button listeners.
 */
package com.aty.appvip.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.aty.appvip.R;
import com.aty.appvip.databinding.FrontLoginBinding;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.Task;
import com.google.gson.JsonObject;

import app.api.ApiClientProvider;
import app.api.ApiService;
import app.callback.FrontLoginCallback;
import app.callback.FrontLoginClickListener;
import app.callback.FrontLoginGoogleClickListener;
import app.callback.MultiActionClickListener;
import app.listeners.ActionClickListener;
import app.util.RequestFactory;
import app.util.SessionPrefs;

/** The sign-in screen: email and password, Google, a reset code for a forgotten password, the way to sign-up. */
public class FrontLogin extends AppCompatActivity {
    public static int requestCode;
    public Context context;
    public SessionPrefs prefs;
    public AlertDialog loadingDialog;
    /** The error popup. */
    public Dialog popupDialog;
    /** Tells that Google sign-in gave no account. */
    public Dialog googleCancelledDialog;
    public FrontLoginBinding binding;
    public EditText emailInput;
    public EditText passwordInput;
    public String emailPattern = "[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+";
    public GoogleSignInClient googleSignInClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FrontLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        context = this;
        prefs = new SessionPrefs(this);
        loadingDialog = RequestFactory.createLoadingDialog(this);
        emailInput = binding.emailInput;
        passwordInput = binding.passwordInput;
        popupDialog = Screens.popup(this, new FrontLoginClickListener(this, 1));
        googleCancelledDialog = Screens.popup(this, new FrontLoginGoogleClickListener(this, 1));
        // requestEmail makes the account's email available to onActivityResult, which sends it as
        // the login key.
        googleSignInClient = GoogleSignIn.getClient(this, new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build());
        binding.loginButton.setOnClickListener(new ActionClickListener(this, 6));
        binding.forgotButton.setOnClickListener(new MultiActionClickListener(this, binding.forgotButton, 0));
        binding.googleButton.setOnClickListener(new FrontLoginGoogleClickListener(this, 0));
        binding.signupButton.setOnClickListener(new FrontLoginClickListener(this, 0));
    }

    /**
     * Takes the activity as an argument so code holding only a reference can close the loading
     * dialog; nothing happens when the dialog is already hidden.
     */
    public static void dismissLoading(FrontLogin login) {
        if (login.loadingDialog.isShowing()) {
            login.loadingDialog.dismiss();
        }
    }

    public void showError(String message) {
        Screens.show(popupDialog, message, true);
    }

    public void login(String email, String password) {
        JsonObject data = new JsonObject();
        data.addProperty("email", email);
        data.addProperty("password", password);
        signIn(data);
    }

    private void signIn(JsonObject data) {
        loadingDialog.show();
        // The email is read back out of the JSON and given to the callback alongside the request.
        ApiClientProvider.getRetrofit(this).create(ApiService.class).login(data.toString())
                .enqueue(new FrontLoginCallback(this, data.get("email").getAsString()));
    }

    /** The Google account signs in, or signs up when the backend does not know its email yet. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for any other request code are ignored after the framework's own handling.
        if (requestCode != 100) {
            return;
        }
        // The returned task is already complete for this intent, so its success is checked at
        // once.
        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
        if (!task.isSuccessful()) {
            Screens.show(googleCancelledDialog, getString(R.string.google_cancelled), true);
            return;
        }
        GoogleSignInAccount account = task.getResult();
        JsonObject user = new JsonObject();
        user.addProperty("googleId", account.getId());
        user.addProperty("email", account.getEmail());
        user.addProperty("firstName", account.getGivenName());
        user.addProperty("lastName", account.getFamilyName());
        // The Google account supplies no phone number, so mobile goes as an empty string.
        user.addProperty("mobile", "");
        signIn(user);
    }
}
