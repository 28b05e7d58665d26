// Stand-in for Firebase Messaging's token store (renamed): its preferences and the stored token form a_3.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

public class a_2 {
    public final SharedPreferences a;

    public a_2(Context context) {
        a = context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE);
    }

    /** A stored token: its value, the app version it was made for and when. */
    public static final class a_3 {
        public final String a;

        public a_3(String token) {
            a = token;
        }

        /** The token as stored, or null when it cannot be written. */
        public static String a(String token, String appVersion, long timestamp) {
            try {
                return new JSONObject().put("token", token).put("appVersion", appVersion).put("timestamp", timestamp).toString();
            } catch (JSONException e) {
                return null;
            }
        }
    }
}
