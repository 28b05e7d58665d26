/*
 * A TimeoutPolicy fixed at 5000 with the label "Background".
 */
package app.mediation;

public final class BackgroundPolicy extends TimeoutPolicy {
    public BackgroundPolicy() {
        super(5000, "Background");
    }
}
