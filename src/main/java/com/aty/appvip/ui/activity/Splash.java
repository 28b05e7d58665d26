package com.aty.appvip.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

import com.aty.appvip.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.license.LicenseApi;
import app.license.LicenseClient;
import app.license.LicenseVerifyCallback;
import app.license.PrefsHolder;

/**
 * Launcher. The licence is verified first; the app goes on only while the stored answer ("ok") is
 * the active one.
 */
public class Splash extends AppCompatActivity implements SharedPreferences.OnSharedPreferenceChangeListener {
    public static int state;
    public Context context;
    public PrefsHolder licence;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        context = this;
        licence = new PrefsHolder(this);
        licence.prefs.registerOnSharedPreferenceChangeListener(this);
        if (licence.prefs.getBoolean("ok", false)) {
            start();
        }
        String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        LicenseClient.getRetrofit().create(LicenseApi.class)
                .verifyEnvato(deviceId, getString(R.string.purchase_code))
                .enqueue(new LicenseVerifyCallback(this, licence, date));
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if ("ok".equals(key) && sharedPreferences.getBoolean("ok", false)) {
            start();
        }
    }

    @Override
    protected void onDestroy() {
        licence.prefs.unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
    }

    /** The splash's work behind the licence check. */
    public void start() {
    }
}
