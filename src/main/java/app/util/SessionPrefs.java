/*
 * Wraps one private preferences file, holding the signed-in user's fields and the app's flags. A
 * single editor is shared by every write, and each write commits at once.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

/** The signed-in user's session and the app's saved values, in the app's preferences. */
public final class SessionPrefs {
    public final SharedPreferences sharedPreferences;
    public final SharedPreferences.Editor editor;

    public SessionPrefs(Context context) {
        sharedPreferences = context.getSharedPreferences("pefrrewardapp", Context.MODE_PRIVATE);
        // One editor, created here, serves every put and clear below.
        editor = sharedPreferences.edit();
    }

    public String getString(String key) {
        // A missing key reads as an empty string, never null.
        return sharedPreferences.getString(key, "");
    }

    public boolean getBoolean(String key) {
        return sharedPreferences.getBoolean(key, false);
    }

    public void putString(String key, String value) {
        // commit writes synchronously before returning; its boolean result is ignored.
        editor.putString(key, value).commit();
    }

    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value).commit();
    }

    public void clear() {
        // Removes every key in the file: the session, the token and any saved flags.
        editor.clear().commit();
    }

    public String getToken() {
        return getString("token");
    }

    public String getUserId() {
        return getString("id");
    }

    public String getNightMode() {
        // Unlike getString, an unset night-mode key returns null.
        return sharedPreferences.getString("KEY_IS_NIGHT_MODE", null);
    }

    public void saveSession(String id, String firstName, String lastName, String mobile, String name, String email, String referCode, String rank, String token) {
        // All nine values go out in a single commit. mobile is stored under "phone" and referCode
        // under "referid", the keys the getters read.
        editor.putString("id", id).putString("first_name", firstName).putString("last_name", lastName)
                .putString("phone", mobile).putString("name", name).putString("email", email)
                .putString("referid", referCode).putString("rank", rank).putString("token", token).commit();
    }
}
