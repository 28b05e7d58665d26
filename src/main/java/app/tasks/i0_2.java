package app.tasks;

import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieResult;

import java.util.LinkedHashSet;
import java.util.Set;

/** Lottie's LottieTask (renamed): a result, once set, and the listeners waiting for its value or error. */
public class i0_2<T> {
    public final Set<LottieListener<T>> a = new LinkedHashSet<>();
    public final Set<LottieListener<Throwable>> b = new LinkedHashSet<>();
    public volatile LottieResult<T> d;

    /** Hands the value to every success listener. */
    public synchronized void b(T value) {
        for (LottieListener<T> listener : new java.util.ArrayList<>(a)) {
            listener.onResult(value);
        }
    }
}
