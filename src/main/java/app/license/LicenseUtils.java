/*
 * Static helpers used around the licence check: an alert dialog that cannot be dismissed, Base64
 * decoding once or twice, short number formatting, a network check and an MD5 hex digest. None of
 * them keep state.
 */
package app.license;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;

import androidx.appcompat.app.AlertDialog;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;

public final class LicenseUtils {

    /**
     * No buttons are set and cancelling is off, so back presses and outside taps cannot close the
     * dialog.
     */
    public static void showAlert(Activity context, String msg) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setMessage(msg);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.create().show();
    }

    public static String decodeBase64(String input)
    {
        // The bytes become text with the platform default charset, not explicitly UTF-8.
        byte[] decodedBytes = Base64.decode(input.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
        return new String(decodedBytes);
    }

    public static String formatCount(long count) {
        if (count < 1000) {
            return "" + count;
        }
        // exp counts the groups of thousands. For 1500, log(1500)/log(1000) is about 1.06, so exp
        // is 1, the value is 1.5 and the suffix k gives "1.5k". For 2,500,000, exp is 2, giving
        // "2.5M".
        int exp = (int) (Math.log(count) / Math.log(1000));
        DecimalFormat df = new DecimalFormat("0.#");
        String formatted = df.format(count / Math.pow(1000, exp));
        return String.format("%s%c", formatted, "kMBTPE".charAt(exp - 1));
    }

    /**
     * Decodes once, turns the result into text, then decodes that text. If a charset lookup
     * failed, the empty array would stay and give an empty string.
     */
    public static String decodeBase64Twice( String data) {
        byte[] once = new byte[0];
        try {
            once = Base64.decode(data.getBytes("UTF-8"), Base64.DEFAULT);
        } catch (UnsupportedEncodingException e) {
        }
        String decoded = new String(once);
        byte[] twice = new byte[0];
        try {
            twice = Base64.decode(decoded.getBytes("UTF-8"), Base64.DEFAULT);
        } catch (UnsupportedEncodingException e) {
        }
        return new String(twice);
    }

    /**
     * Returns true at the first network that reports CONNECTED. A missing service, no connected
     * network or any exception gives false.
     */
    public static boolean isNetworkConnected(Context context) {
        try {
            ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connMgr == null) {
                return false;
            }
            else {
                for (NetworkInfo anInfo : connMgr.getAllNetworkInfo())
                    if (anInfo.getState() == NetworkInfo.State.CONNECTED)
                        return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Each of the 16 digest bytes is formatted with %02x, giving 32 lowercase hex characters. It
     * returns null if MD5 is unavailable.
     */
    public static String md5(String s) {

        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(s.getBytes());
            byte[] messageDigest = digest.digest();

            StringBuilder hexString = new StringBuilder();
            for (int i = 0; i < messageDigest.length; i++) {
                hexString.append(String.format("%02x", messageDigest[i]));
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

}
