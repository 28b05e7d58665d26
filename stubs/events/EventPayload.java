// Stand-in for Firebase Messaging's analytics event (renamed): named fields.
package events;

import java.util.LinkedHashMap;
import java.util.Map;

public class EventPayload {
    public final Map<String, Object> fields = new LinkedHashMap<>();
}
