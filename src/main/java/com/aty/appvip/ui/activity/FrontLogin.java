package com.aty.appvip.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.aty.appvip.databinding.FrontLoginBinding;

import app.license.LicenseUtils;
import app.util.RequestFactory;
import app.util.SessionPrefs;

/** The sign-in screen; a shell holding what the app's callbacks use ("Sign-in screens" fills it). */
public class FrontLogin extends AppCompatActivity {
    public static int requestCode;
    public Context context;
    public SessionPrefs prefs;
    public AlertDialog loadingDialog;
    public FrontLoginBinding binding;
    /** The email field. */
    public EditText input;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        prefs = new SessionPrefs(this);
        loadingDialog = RequestFactory.createLoadingDialog(this);
    }

    public static void dismissLoading(FrontLogin login) {
        if (login.loadingDialog.isShowing()) {
            login.loadingDialog.dismiss();
        }
    }

    public void showError(String message) {
        LicenseUtils.showAlert(this, message);
    }
}
