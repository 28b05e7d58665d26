package app.mediation;

import org.json.JSONObject;

/**
 * A JsonConfig that, for a non-null object, also copies the display_timeout and fill_cooldown_time
 * values into itself.
 */
public final class TimeoutConfig extends JsonConfig {
    public TimeoutConfig(JSONObject obj) {
        super(obj);
        if (obj != null) {
            // JSONObject.opt returns null for an absent key, and that null is passed to put
            // unchanged.
            put("display_timeout", obj.opt("display_timeout"));
            put("fill_cooldown_time", obj.opt("fill_cooldown_time"));
        }
    }
}
