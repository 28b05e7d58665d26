package com.aty.appvip.util;

/** Values the configuration sets for the whole app. */
public final class Const {
    /** The id of the configuration's first settings entry, set by SplashConfigCallback. */
    public static String apiKey;
    /** The home tiles' layout: 0-3 two columns, 4 three, 5 a list. */
    public static int homeStyle;
}
