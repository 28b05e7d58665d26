package com.aty.appvip.ui.activity;

import androidx.appcompat.app.AppCompatActivity;

/** The password-reset code screen; a shell here ("Sign-in screens" fills it). */
public class OtpVerification extends AppCompatActivity {
}
