/*
 * Callback receiving a response together with the request parameters that produced it.
 */
package app.mediation;

import responses.Response;

public interface ResultCallback {
    void onResult(RequestParameters params, Response response);
}
