package app.mediation;

/** BitLabs' listener for errors of a request. */
public interface ResultListener {
    void onException(Exception exception);
}
