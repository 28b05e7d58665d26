package app.dispatch;

/** Joins two strings (R8's outlined concatenation). */
public final class StringBuilderHelper {
    public static String concat(String first, String second) {
        return first + second;
    }
}
