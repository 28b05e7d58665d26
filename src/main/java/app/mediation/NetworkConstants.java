/*
 * Holds a shared unknown-error value with code 4, a raw entries map, a string fallback helper and
 * a timestamped cached-response holder.
 */
package app.mediation;

import errors.RequestError;
import responses.CachedResponse;
import utils.StringUtils;

import java.util.Calendar;
import java.util.HashMap;

public final class NetworkConstants {
    public static final RequestError UNKNOWN_ERROR = new RequestError(4, "Unknown error");

    public final HashMap entries = new HashMap<>();

    /**
     * A null or empty input returns the default; "x" returns "x".
     */
    public static String firstNonEmpty(String optionalString, String defaultString) {
        return StringUtils.notNullOrEmpty(optionalString) ? optionalString : defaultString;
    }

    public final class TimestampedValue {
        public Calendar timestamp;
        public CachedResponse value;
    }
}
