package app.config;

/** The languages the profile's language sheet offers; a language switched off here is hidden there. */
public final class LanguageConfig {
    public static boolean englishEnabled = true;
    public static boolean hindiEnabled = true;
    public static boolean spanishEnabled = true;
    public static boolean vietnameseEnabled = true;
    public static boolean bengaliEnabled = true;
}
