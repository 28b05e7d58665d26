// Stand-in for BitLabs' repository (renamed): its service asks BitLabs' servers for the user's surveys. Those servers
// are not here, so the answer, on the main thread, is the surveys a test opened (none otherwise).
package remote;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class BitLabsRepository {
    /** The surveys open to the user (set by a test). */
    public static final List<Survey> open = new ArrayList<>();
    public final String token;
    public final String uid;
    public final Service service = new Service();

    public BitLabsRepository(String token, String uid) {
        this.token = token;
        this.uid = uid;
    }

    public static final class Service {
        public SurveysCall getSurveys(String type) {
            return new SurveysCall();
        }
    }

    public static final class SurveysCall {
        public void enqueue(SurveysCallback callback) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onResponse(new ArrayList<>(open)));
        }
    }
}
