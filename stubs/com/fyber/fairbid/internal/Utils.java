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

    /** The SDK's clock. */
    public static class a_2 {
        public static long a() { return System.currentTimeMillis(); }
        public long now() { return a(); }
    }
}
