/*
 * Shared singleton of DefaultValueStore with no behaviour of its own.
 */
package app.mediation;

public final class NoOpState extends DefaultValueStore {
    public static final NoOpState INSTANCE = new NoOpState();
}
