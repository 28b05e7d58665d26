// Stand-in for Lottie's Logger: warnings.
package d3;

public final class Logger {
    public static void warning(String message, Throwable error) {
        android.util.Log.w("LOTTIE", message, error);
    }
}
