// Stand-in for Firebase's DefaultHeartBeatController (renamed): what heartbeats are kept for.
package heartbeat;

import android.content.Context;

import java.util.Set;

import platform.UserAgentPublisher;
import provider.ValueProvider;

/**
 * Only holds its arguments; Firebase's also stores heartbeats and reports them.
 */
public class HeartBeatController {
    public final Context context;
    public final String persistenceKey;
    public final Set<HeartBeatConsumer> consumers;
    public final ValueProvider<UserAgentPublisher> userAgent;

    public HeartBeatController(Context context, String persistenceKey, Set<HeartBeatConsumer> consumers,
            ValueProvider<UserAgentPublisher> userAgent) {
        this.context = context;
        this.persistenceKey = persistenceKey;
        this.consumers = consumers;
        this.userAgent = userAgent;
    }
}
