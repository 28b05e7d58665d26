/*
 * Task that ends the whole process with exit status 0 when run.
 */
package app.mediation;

public final class ExitRunnable implements Runnable {

    @Override
    public final void run() {
        System.exit(0);
    }
}
