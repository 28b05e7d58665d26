// Stand-in for Firebase Messaging's event encoder (renamed): writes an event's fields as JSON.
package messaging;

import org.json.JSONObject;

import encoding.DataEncoder;
import events.EventPayload;

public class MessagingEncoders {
    public static final DataEncoder encoder = (value, out) ->
            out.write(new JSONObject(((EventPayload) value).fields).toString().getBytes("UTF-8"));
}
