// Stand-in for Lottie's Logger (renamed): warnings.
package d3;

public final class c_2 {
    public static void c(String message, Throwable error) {
        android.util.Log.w("LOTTIE", message, error);
    }
}
