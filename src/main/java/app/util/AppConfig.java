package app.util;

import model.AboutResponse;

/** The app's shared settings and the configuration the splash fetched. */
public final class AppConfig {
    /** The backend's base URL: the setting appvip.baseUrl (a JVM system property), else this machine. */
    public static String baseUrl = System.getProperty("appvip.baseUrl", "http://localhost:8080/");
    public static boolean checkVpn;
    /** The configuration from api/v1/abouts, set by SplashConfigCallback. */
    public static AboutResponse data;
    public static String extra;
    /** The scratch card's prize range, from the scratch counter's "first,second". */
    public static int scratchMin;
    public static int scratchMax;
    public static boolean adShown;
    public static int videoPosition;
    public static boolean videoWatched;
}
