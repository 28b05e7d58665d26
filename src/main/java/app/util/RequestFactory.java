package app.util;

import android.app.Activity;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.aty.appvip.R;
import com.google.gson.JsonObject;

/** Builds the "data" field of the app's requests, and the loading dialog and messages around them. */
public final class RequestFactory {
    /** The screen whose requests are being built. */
    public static Activity activity;

    public static void init(Activity activity) {
        RequestFactory.activity = activity;
    }

    /**
     * The nine values as a JSON object. type names the action (the backend stand-in lists them), id
     * the item it is about, user the user's id.
     */
    public static String buildRequest(String anid, String deviceId, String pkgname, String versioncode, String appVersionCode, int type, int id, String user, int mode) {
        JsonObject data = new JsonObject();
        data.addProperty("anid", anid);
        data.addProperty("deviceId", deviceId);
        data.addProperty("pkgname", pkgname);
        data.addProperty("versioncode", versioncode);
        data.addProperty("appVersionCode", appVersionCode);
        data.addProperty("type", type);
        data.addProperty("id", id);
        data.addProperty("user", user);
        data.addProperty("mode", mode);
        return data.toString();
    }

    public static AlertDialog createLoadingDialog(Activity activity) {
        return new AlertDialog.Builder(activity).setMessage(activity.getString(R.string.loading)).setCancelable(false).create();
    }

    public static void showMessage(Activity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
