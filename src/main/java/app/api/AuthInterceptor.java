package app.api;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

import config.SessionPrefs;

public final class AuthInterceptor implements Interceptor {
    public final SessionPrefs tokenStore;

    public AuthInterceptor(SessionPrefs tokenStore) {
        this.tokenStore = tokenStore;
    }

    @Override
    public final Response intercept(RealInterceptorChain chain) throws IOException {
        Request.Builder builder = new Request.Builder(chain.request);
        builder.a("Accept", "application/json");
        builder.a("Authorization", tokenStore.getString("token"));
        Request request = builder.build();
        return chain.proceed(request);
    }
}
