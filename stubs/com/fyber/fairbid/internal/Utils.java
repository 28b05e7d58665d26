// Stand-in for FairBid's Utils.
package com.fyber.fairbid.internal;

public final class Utils {
    /** Whether the class is on the class path. */
    public static boolean classExists(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException | RuntimeException e) {
            return false;
        }
    }

    /** Whether the app's manifest declares the activity. */
    public static boolean activityExistsInPackage(android.app.Activity activity, Class<?> activityClass) {
        try {
            activity.getPackageManager().getActivityInfo(new android.content.ComponentName(activity, activityClass), 0);
            return true;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** A static field read by reflection, or the default when the class or field is missing. */
    public static String getValueWithoutInlining(String className, String field, String fallback) {
        try {
            return String.valueOf(Class.forName(className).getField(field).get(null));
        } catch (ReflectiveOperationException | RuntimeException e) {
            return fallback;
        }
    }

    public boolean isRunningOnAmazonDevice() { return "Amazon".equalsIgnoreCase(android.os.Build.MANUFACTURER); }
    public boolean isEmulator() { return android.os.Build.FINGERPRINT.startsWith("generic") || android.os.Build.FINGERPRINT.contains("robolectric"); }

    public static String getAppName(android.content.Context context) { return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager())); }

    /** The SIM's country, else the network's, else the locale's. */
    public static String getCountryIso(android.content.Context context) {
        android.telephony.TelephonyManager tm = (android.telephony.TelephonyManager) context.getSystemService(android.content.Context.TELEPHONY_SERVICE);
        String iso = tm == null ? null : tm.getSimCountryIso();
        if (iso == null || iso.isEmpty()) iso = tm == null ? null : tm.getNetworkCountryIso();
        return iso == null || iso.isEmpty() ? java.util.Locale.getDefault().getCountry() : iso;
    }

    public static java.util.Locale getLocale(android.content.Context context) { return context.getResources().getConfiguration().getLocales().get(0); }

    /** The hex digest of the text ("SHA512" and "SHA-512" name the same algorithm). */
    public static String generateDigestForString(String text, String algorithm) {
        try {
            byte[] d = java.security.MessageDigest.getInstance(algorithm.matches("SHA\\d+") ? "SHA-" + algorithm.substring(3) : algorithm)
                .digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            return null;
        }
    }

    /** The SDK's clock. */
    public static class a_2 {
        public static long a() { return System.currentTimeMillis(); }
        public long now() { return a(); }
    }
}
