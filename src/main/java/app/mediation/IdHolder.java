/*
 * Immutable wrapper around a single integer id.
 */
package app.mediation;

public final class IdHolder {
    public final int id;

    public IdHolder(int id) {
        this.id = id;
    }
}
