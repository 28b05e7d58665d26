/*
 * Decodes Base64 strings to text with the platform charset, and decodedValue is decoded once when
 * the class loads.
 */
package app.license;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public final class StringDecoder {
    public static final String decodedValue = decode("X3NlcnZlcmtleTI3NTQ1MjI2Xw==");

    public static String decode(String encoded) {
        byte[] decoded = Base64.decode(encoded.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
        return new String(decoded);
    }
}
