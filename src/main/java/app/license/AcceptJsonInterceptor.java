package app.license;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

public final class AcceptJsonInterceptor implements Interceptor {
    @Override
    public final Response intercept(RealInterceptorChain chain) throws IOException {
        Request.Builder builder = new Request.Builder(chain.request);
        builder.c("Accept", "application/json");
        Request request = builder.build();
        return chain.proceed(request);
    }
}
