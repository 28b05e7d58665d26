/*
 * Holds fixed strings for the licence check, and decodedText is decoded once when the class loads.
 */
package app.license;

public final class LicenseConstants {

    public static final String encodedValue = "WVVoU01HTklUVFpNZVRsb1kwZHJkV1JIVm1waFIwWjNZMGRzZFdKdE9USlpXRkp3WWpJMGRWa3lPWFJNTWtaM1lWTTVNazFUT0QwPQ==";
    public static final String decodedText = LicenseUtils.decodeBase64("UHVyY2hhc2UgRGV0YWlsIE5vdCBGb3VuZCA=");
    /**
     * Mutable and shared, and LicenseVerifyCallback writes it under the key au.
     */
    public static String placeholder = "";

}
