package app.license;

import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class LicenseClient {
    public static Retrofit retrofit;

    public static Retrofit getRetrofit() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.a_5 = 4;
        if (retrofit == null) {
            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

            httpClient.c.add(interceptor);
            httpClient.c.add(new AcceptJsonInterceptor());
            TimeUnit timeUnit = TimeUnit.SECONDS;
            httpClient.a(60L, timeUnit);
            httpClient.b(60L, timeUnit);
            httpClient.A = kc.c_2.b(60L, timeUnit);
            OkHttpClient client = new OkHttpClient(httpClient);

            Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").create();

            Retrofit.Builder builder = new Retrofit.Builder();
            // The base URL is stored Base64-encoded three times
            builder.baseUrl(new String(Base64.decode(new String(Base64.decode(new String(Base64.decode(LicenseConstants.encodedValue.getBytes(StandardCharsets.UTF_8), 0)).getBytes(StandardCharsets.UTF_8), 0)).getBytes(StandardCharsets.UTF_8), 0)));
            builder.callFactory = client;
            if (gson == null) {
                throw new NullPointerException("gson == null");
            }
            builder.converterFactories.add(new GsonConverterFactory(gson));
            retrofit = builder.build();
        }
        return retrofit;
    }

}
