/*
 * A JsonConfig built directly from the given JSON object, adding nothing.
 */
package app.mediation;

import org.json.JSONObject;

public final class ProviderConfig extends JsonConfig {
    public ProviderConfig(JSONObject json) {
        super(json);
    }
}
