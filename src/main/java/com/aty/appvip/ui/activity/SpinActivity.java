package com.aty.appvip.ui.activity;

import androidx.appcompat.app.AppCompatActivity;

/** The spin-wheel screen; a shell here holding what the app's callbacks use (the spin screen fills it). */
public class SpinActivity extends AppCompatActivity {
    public static int requestCode;
}
