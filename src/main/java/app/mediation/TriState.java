/*
 * Wraps an optional boolean, with UNDEFINED carrying a null value.
 */
package app.mediation;

public enum TriState {
    TRUE(Boolean.TRUE),
    FALSE(Boolean.FALSE),
    UNDEFINED(null);
    
    public final Boolean value;

    TriState(Boolean bool) {
        this.value = bool;
    }
}
