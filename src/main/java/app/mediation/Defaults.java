/*
 * Eagerly creates the single shared instance when the class initializes.
 */
package app.mediation;

public final class Defaults {
    public static final Defaults INSTANCE;

    static {
        INSTANCE = new Defaults();
    }
}
