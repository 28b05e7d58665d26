/*
 * Gson model of the licence server's reply with string fields code and msg. LicenseVerifyCallback
 * compares code with "404" and "201".
 */
package app.license;

import com.google.gson.annotations.SerializedName;

public final class VerifyResponse {

    @SerializedName("code")
    private String code;
    @SerializedName("msg")
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
