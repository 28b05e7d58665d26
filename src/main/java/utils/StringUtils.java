package utils;

/** String checks of the offer wall. */
public final class StringUtils {
    public static boolean notNullOrEmpty(String s) { return s != null && !s.isEmpty(); }
    public static boolean nullOrEmpty(String s) { return !notNullOrEmpty(s); }
}
