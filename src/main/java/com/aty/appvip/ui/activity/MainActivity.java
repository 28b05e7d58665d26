package com.aty.appvip.ui.activity;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.ump.ConsentInformation;

import java.util.concurrent.atomic.AtomicBoolean;

/** The main screen after sign-in; a shell holding what the app's callbacks use ("Main screen and home" fills it). */
public class MainActivity extends AppCompatActivity {
    public static int requestCode;
    public ConsentInformation consentInfo;
    public final AtomicBoolean adsInitialized = new AtomicBoolean();
}
