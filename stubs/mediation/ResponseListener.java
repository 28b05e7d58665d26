// Stand-in for a BitLabs error listener (renamed).
package mediation;

public interface ResponseListener {
    void onException(Exception exception);
}
