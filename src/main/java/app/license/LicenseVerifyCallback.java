/*
 * Handles the licence server's reply and records the outcome in the shared preferences. A reply
 * coded 404 logs a message and, if the activity is still open, runs a DialogRunnable on the UI
 * thread with the response. Any other code writes the au, ai and ok entries, and 201 also stores
 * the constructor's date under dt with ok set to true. An empty body, a null code, any other
 * exception or a network failure changes nothing.
 */
package app.license;

import android.app.Activity;
import android.util.Log;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ui.DialogRunnable;

public final class LicenseVerifyCallback implements Callback<VerifyResponse> {
    public final Activity activity;
    public final PrefsHolder prefsHolder;
    /**
     * Saved under dt only when the server answers 201.
     */
    public final String date;

    public LicenseVerifyCallback(Activity activity, PrefsHolder prefsHolder, String date) {
        this.activity = activity;
        this.prefsHolder = prefsHolder;
        this.date = date;
    }

    @Override
    public final void onResponse(Call<VerifyResponse> call, Response<VerifyResponse> response) {
        try {
            LicenseUtils.decodeBase64("c2VydmVyX3Jlc3ApKV9fXyBvblJlc3BvbnNlIA==");
            VerifyResponse body = response.body();
            // A non-2xx reply has a null body, so this throws and the catch leaves the preferences
            // as they were.
            Objects.requireNonNull(body);
            String lastUser = LicenseConstants.placeholder;
            String statusCode = body.getCode();

            // Checked first and returns early, so a 404 reply writes nothing to the preferences.
            if (statusCode.equals("404")) {
                LicenseUtils.decodeBase64("IXAub2soKSByZXNwb25zZSBjb2RlIDQwNCA=");
                Log.e("", LicenseUtils.decodeBase64("fC0tLS0tLS0tLS0tLS0tLXx8IFB1cmNoYXNlIENvZGUpZr67GLNvcHd9FRQaAEO9qN8tZN1wON1oOD8lNM6nTV5kHQ0eJU4tQT7uPR6bVO0rTS5cCJ7lPR2iAJ8gIQ6kcZd9XTaNNKrDSFqKUNiKVLtRLXk4SUFEy9yfrW8dSdQjrID6ORT6rtLuYYTxYAdgwSW9kZX1Lg03FBDle5ZlFJKdY9b3Ss3gqj0euu4xJFzsruKjLYDkQ1CubibomX5viwVoXXS0oNJyBXbtZ8AvM3AmAYLEyNqAILfHDJhAWBkOSNdFBJuLgXZgPFLaU4zug8CgZ44mPFO1HZd2zYNkHl7pNW5twmWmjK0gqGCzo7D3E4rsxeZeFksOZLuVHArIRilDQGrJOPcPYRgSRVuKIJnSZtvmA3RbekUvZ8SadFEjFzFasXV4yFD3Oj5nfKmdo2gujVVlfRXhY73sU1TjznEiW8Iiw88tBGwuGKi4BMC9FSX1BGF5SCt1DGnhVcGqiB6uLcDrizM8EXxULpbGFEvALMgYHJgOVEoOILtWFqgyN0blOYTeZGUbSNvuBSb6AAd6IWY1IFV0AJDUHImSVGfPZEaQPSfJbBoKDEeXQVhLZCfKAStCKSmHtSWgICZamUW3mjY5CDbeAq8VnDLcdAXekDltgd14XXKez89eS95aVPtZEIrRMOiDDFiHgJyXHJoXQAqZDHkZDVbMWPzDGEmDPhbmGK5pJC0kGS2lHH9xZN61iTZHhCPlnUHsNETWd0EnLH9ytCVHK7TrzxS9XEHzvSczNB8zRC1lFU0yUK6eQV7mTY1kSZ9sWJ5gGD3cYO8eVI3dMD6gCF9sYT4rAV4mQRd="));

                // Skipped while the activity is finishing, so no dialog is started on a closing
                // screen.
                if (!activity.isFinishing()) {
                    Runnable inflateRunnable = new DialogRunnable(4, activity, response);
                    activity.runOnUiThread(inflateRunnable);
                }
                return;
            }

            // Store the verification result: "201" marks the licence as active
            if (statusCode.equals("201")) {
                // Each put is committed on its own, so the four writes are synchronous and happen
                // in order, through the editor shared by PrefsHolder.
                prefsHolder.editor.putString("dt", date).commit();
                prefsHolder.editor.putString("au", LicenseConstants.placeholder).commit();
                prefsHolder.editor.putString("ai", "").commit();
                prefsHolder.editor.putBoolean("ok", true).commit();
            } else {
                // Any code other than 404 and 201, such as 200 or 500, sets ok to false and clears
                // ai, while dt keeps its earlier value.
                prefsHolder.editor.putString("au", LicenseConstants.placeholder).commit();
                prefsHolder.editor.putString("ai", "").commit();
                prefsHolder.editor.putBoolean("ok", false).commit();
            }
        } catch (Exception ex) {
            LicenseUtils.decodeBase64("c2VydmVyX3Jlc3ApKV9fXyBFeGNlcHRpb24g");
            ex.getMessage();
            String lastUser = LicenseConstants.placeholder;
        }
    }

    /**
     * Network or parsing failures leave the stored licence result untouched.
     */
    @Override
    public final void onFailure(Call<VerifyResponse> call, Throwable t) {
        t.getMessage();
        String lastUser = LicenseConstants.placeholder;
    }
}
