package utils;

/** Text checks of the SDK. */
public final class TextUtil {
    public static boolean isEmpty(String s) { return s == null || s.isEmpty(); }
}
