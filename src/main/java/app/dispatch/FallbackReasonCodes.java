package app.dispatch;

import fallback.FallbackReasons;

/** R8's unboxed FallbackReasons: code n stands for the reason of ordinal n - 1 (0 is none); name gives its name. */
public final class FallbackReasonCodes {
    public static String name(int code) {
        return FallbackReasons.values()[code - 1].name();
    }
}
