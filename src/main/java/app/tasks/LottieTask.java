package app.tasks;

import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieResult;

import java.util.LinkedHashSet;
import java.util.Set;

/** Lottie's LottieTask: a result, once set, and the listeners waiting for its value or error. */
public class LottieTask<T> {
    public final Set<LottieListener<T>> successListeners = new LinkedHashSet<>();
    public final Set<LottieListener<Throwable>> failureListeners = new LinkedHashSet<>();
    public volatile LottieResult<T> result;

    /** Hands the value to every success listener. */
    public synchronized void notifySuccessListeners(T value) {
        for (LottieListener<T> listener : new java.util.ArrayList<>(successListeners)) {
            listener.onResult(value);
        }
    }
}
