package com.aty.appvip.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.aty.appvip.R;
import com.applovin.impl.a.a.b_2;

/** The intro screen: what the app offers; its button leads to the sign-in screen. */
public class IntroActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        findViewById(R.id.start_button).setOnClickListener(new b_2(this, 9));
    }
}
