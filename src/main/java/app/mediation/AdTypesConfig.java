/*
 * Builds per-ad-type settings for interstitial, rewarded and banner ads from a JSON object,
 * layered over an optional defaults instance. The constructor first registers the defaults as the
 * store's value provider and copies each present JSON section into the inherited store. It then
 * reads each key back through get and wraps it in a ConfigSection chained to the matching section
 * of the defaults.
 */
package app.mediation;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdTypesConfig extends DefaultValueStore {
    public final ConfigSection interstitialConfig;
    public final ConfigSection rewardedConfig;
    public final ConfigSection bannerConfig;

    public AdTypesConfig(JSONObject json, AdTypesConfig defaults) {
        try {
            if (defaults != null) {
                setDefaultValueProvider(defaults);
            }
            if (json != null) {
                if (json.has("interstitial")) {
                    put("interstitial", json.getJSONObject("interstitial"));
                }
                if (json.has("rewarded")) {
                    put("rewarded", json.getJSONObject("rewarded"));
                }
                if (json.has("banner")) {
                    put("banner", json.getJSONObject("banner"));
                }
            }
        } catch (JSONException | DefaultValueStore.CircularProviderException e) {
            // rethrow throws the caught exception itself without wrapping, so callers see the
            // JSONException or CircularProviderException unchanged.
            throw rethrow(e);
        }
        // Each section falls back to an empty one when its JSON is malformed.
        JSONObject interstitialJson = (JSONObject) get("interstitial");
        ConfigSection interstitial;
        try {
            interstitial = new ConfigSection(interstitialJson, defaults != null ? defaults.interstitialConfig : null);
        } catch (Exception e) {
            // Only a JSONException is absorbed, and the section becomes an empty ConfigSection
            // with no defaults chained; any other exception propagates unchanged.
            if (!(e instanceof JSONException)) {
                throw rethrow(e);
            }
            interstitial = new ConfigSection(null, null);
        }
        this.interstitialConfig = interstitial;
        JSONObject rewardedJson = (JSONObject) get("rewarded");
        ConfigSection rewarded;
        try {
            rewarded = new ConfigSection(rewardedJson, defaults != null ? defaults.rewardedConfig : null);
        } catch (Exception e) {
            if (!(e instanceof JSONException)) {
                throw rethrow(e);
            }
            rewarded = new ConfigSection(null, null);
        }
        this.rewardedConfig = rewarded;
        JSONObject bannerJson = (JSONObject) get("banner");
        ConfigSection banner;
        try {
            banner = new ConfigSection(bannerJson, defaults != null ? defaults.bannerConfig : null);
        } catch (Exception e) {
            if (!(e instanceof JSONException)) {
                throw rethrow(e);
            }
            banner = new ConfigSection(null, null);
        }
        this.bannerConfig = banner;
    }

    // Not usable; always fails.
    public AdTypesConfig() {
        throw new NullPointerException();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to a generic throwable lets a checked exception escape without a
        // throws clause; the RuntimeException return type lets callers write throw rethrow(e) so
        // the compiler treats the branch as ending.
        throw (T) thrown;
    }
}
