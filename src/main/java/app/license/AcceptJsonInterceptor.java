/*
 * Adds an Accept: application/json header to every request sent by the licence client.
 */
package app.license;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class AcceptJsonInterceptor implements Interceptor {
    @Override
    public final Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        // addHeader appends, so a request that already has Accept ends up with two values, unlike
        // header() in AuthInterceptor, which replaces.
        builder.addHeader("Accept", "application/json");
        Request request = builder.build();
        return chain.proceed(request);
    }
}
