/*
 * Adds JSON Accept and an Authorization header, taken from SessionPrefs under the key token, to
 * every request on the main OkHttp client.
 */
package app.api;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import app.util.SessionPrefs;

public final class AuthInterceptor implements Interceptor {
    public final SessionPrefs tokenStore;

    public AuthInterceptor(SessionPrefs tokenStore) {
        this.tokenStore = tokenStore;
    }

    @Override
    public final Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        builder.header("Accept", "application/json");
        // Read on each request, so a token saved after the client was built is still picked up,
        // and header() replaces any earlier value.
        builder.header("Authorization", tokenStore.getString("token"));
        Request request = builder.build();
        return chain.proceed(request);
    }
}
