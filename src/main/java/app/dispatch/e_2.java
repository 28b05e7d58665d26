package app.dispatch;

import fallback.FallbackReasons;

/** R8's unboxed FallbackReasons: code n stands for the reason of ordinal n - 1 (0 is none); a gives its name. */
public final class e_2 {
    public static String a(int code) {
        return FallbackReasons.values()[code - 1].name();
    }
}
