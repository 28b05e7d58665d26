/*
 * Enumerates four mediation types, with no data attached.
 */
package app.mediation;

public enum MediationType {
    TRADITIONAL,
    PROGRAMMATIC,
    NON_TRADITIONAL,
    UNSUPPORTED_PROGRAMMATIC
}
