package com.aty.appvip.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.aty.appvip.databinding.OtpVerificationBinding;
import com.aty.appvip.databinding.ResetPasswordBinding;

import app.listeners.ActionClickListener;
import app.util.RequestFactory;
import com.applovin.impl.a.a.b_2;

/**
 * The password-reset code screen, opened with the "email" the code went to. Once the code is verified,
 * the new-password popup opens; OtpVerificationCallback hands the screen's buttons the popup's actions.
 */
public class OtpVerification extends AppCompatActivity {
    public Context context;
    public OtpVerificationBinding binding;
    public ResetPasswordBinding resetBinding;
    /** The account's email, which the reset code went to. */
    public String email;
    /** The loading dialog. */
    public AlertDialog loadingDialog;
    /** The new-password popup. */
    public Dialog passwordDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = OtpVerificationBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        context = this;
        email = getIntent().getStringExtra("email");
        loadingDialog = RequestFactory.createLoadingDialog(this);
        resetBinding = ResetPasswordBinding.inflate(getLayoutInflater());
        passwordDialog = new Dialog(this);
        passwordDialog.setContentView(resetBinding.root);
        // Save does what the screen's second button does once the code is verified: send the new password.
        resetBinding.saveButton.setOnClickListener(v -> binding.resendButton.performClick());
        binding.resendButton.setOnClickListener(v -> finish());
        binding.sendButton.setOnClickListener(new ActionClickListener(this, 9));
        resetBinding.cancelButton.setOnClickListener(new b_2(this, 11));
    }

    public static void hideProgress(OtpVerification verification) {
        if (verification.loadingDialog.isShowing()) {
            verification.loadingDialog.dismiss();
        }
    }

    public void showError(String message) {
        Screens.show(Screens.popup(this, null), message, true);
    }
}
