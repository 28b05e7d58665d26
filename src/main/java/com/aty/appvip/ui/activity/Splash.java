package com.aty.appvip.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.aty.appvip.R;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.api.ApiClientProvider;
import app.api.ApiService;
import app.callback.MultiActionClickListener;
import app.callback.SplashConfigCallback;
import app.callback.SplashLoginCallback;
import app.listeners.ClickDispatcher;
import app.license.LicenseApi;
import app.license.LicenseClient;
import app.license.LicenseVerifyCallback;
import app.license.PrefsHolder;
import app.license.LicenseUtils;
import app.offers.ContentFragment;
import app.util.SessionPrefs;
import utils.HomeDatabase;

/**
 * Launcher. The licence is verified first; the app goes on only while the stored answer ("ok") is
 * the active one.
 */
public class Splash extends AppCompatActivity implements SharedPreferences.OnSharedPreferenceChangeListener {
    public static int state;
    public Activity context;
    public PrefsHolder licence;
    public SessionPrefs prefs;
    public HomeDatabase dbHelper;
    /** The update or maintenance dialog. */
    public Dialog dialog;
    public String downloadUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = new SessionPrefs(this);
        // The language chosen on the main screen or the profile (SELECTED_LANGUAGE) comes back at each start.
        String language = prefs.getString("SELECTED_LANGUAGE");
        if (!language.isEmpty()) ContentFragment.applyLanguage(getResources(), language);
        setContentView(R.layout.activity_splash);
        context = this;
        dbHelper = new HomeDatabase(this);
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

    /** The splash's work behind the licence check: the app's configuration first. */
    public void start() {
        ApiClientProvider.getRetrofit(this).create(ApiService.class).getAbouts().enqueue(new SplashConfigCallback(this));
    }

    /** Shows the update ("update", with its download link) or the maintenance dialog; show lets the user close it. */
    public void showDialog(String message, String type, String url, boolean show) {
        downloadUrl = url;
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_splash);
        ((TextView) dialog.findViewById(R.id.dialog_message)).setText(message);
        TextView button = dialog.findViewById(R.id.dialog_button);
        button.setText(type.equals("update") ? R.string.update : android.R.string.ok);
        button.setOnClickListener(new MultiActionClickListener(this, type, 2));
        dialog.findViewById(R.id.dialog_close).setVisibility(show ? android.view.View.VISIBLE : android.view.View.GONE);
        dialog.findViewById(R.id.dialog_close).setOnClickListener(new ClickDispatcher(this, 9));
        dialog.setCancelable(show);
        dialog.show();
    }

    /** The update dialog's button: the new version's download page. */
    public void proceed() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)));
    }

    /** A saved session is signed in again (then home); without one, the sign-in screen. */
    public void openHome() {
        if (prefs.getBoolean("login")) {
            JsonObject data = new JsonObject();
            data.addProperty("email", prefs.getString("email"));
            ApiClientProvider.getRetrofit(this).create(ApiService.class).login(data.toString()).enqueue(new SplashLoginCallback(this, prefs.getString("email")));
        } else {
            startActivity(new Intent(this, IntroActivity.class));
        }
    }

    public void showError(String error) {
        LicenseUtils.showAlert(this, error);
    }
}
