/*
 * Looks up the reset-code screen's code field and its two buttons by id once, in the private
 * constructor. inflate creates the layout without a parent and passes it to bind, which any caller
 * already holding an inflated root can use directly.
 */
package com.aty.appvip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.appcompat.widget.AppCompatButton;
import com.alimuzaffar.lib.pin.PinEntryEditText;

import com.aty.appvip.R;

/** View binding of the password-reset code screen (activity_otp_verification): its root and the views the app's code reads. */
public final class OtpVerificationBinding {
    public final View root;
    public final PinEntryEditText otpInput;
    public final View sendButton;
    public final AppCompatButton resendButton;

    private OtpVerificationBinding(View root) {
        this.root = root;
        otpInput = root.findViewById(R.id.otp_input);
        sendButton = root.findViewById(R.id.send_button);
        resendButton = root.findViewById(R.id.resend_button);
    }

    /**
     * The returned root is not attached to anything; the caller must set it as content or add it
     * to a parent.
     */
    public static OtpVerificationBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_otp_verification, null, false));
    }

    public static OtpVerificationBinding bind(View root) {
        return new OtpVerificationBinding(root);
    }
}
