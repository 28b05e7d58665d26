package fallback;

/** Why a request fell back. */
public enum FallbackReasons { EXCEPTION, BAD_RESPONSE, UNAVAILABLE, TIMEOUT, CONFIGURATION, UNKNOWN }
