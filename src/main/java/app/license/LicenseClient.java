/*
 * Builds and caches the Retrofit client for the licence server, kept apart from the main API
 * client and its auth header. It logs bodies, adds the JSON Accept header and sets 60 second
 * connect, read and write timeouts. It takes its base URL either from a system property or from
 * the encoded constant in LicenseConstants.
 */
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
        // The logger is created on every call but only used on the first, when the client is
        // built.
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        if (retrofit == null) {
            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

            httpClient.addInterceptor(interceptor);
            httpClient.addInterceptor(new AcceptJsonInterceptor());
            TimeUnit timeUnit = TimeUnit.SECONDS;
            httpClient.connectTimeout(60L, timeUnit);
            httpClient.readTimeout(60L, timeUnit);
            httpClient.writeTimeout(60L, timeUnit);
            OkHttpClient client = httpClient.build();

            Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").create();

            Retrofit.Builder builder = new Retrofit.Builder();
            // A setting (system property appvip.licenseUrl) points the client at another licence server
            String settingUrl = System.getProperty("appvip.licenseUrl");
            // Read only when the client is first built, so setting the property after that has no
            // effect.
            if (settingUrl != null) builder.baseUrl(settingUrl); else
            // The base URL is stored Base64-encoded three times
            builder.baseUrl(new String(Base64.decode(new String(Base64.decode(new String(Base64.decode(LicenseConstants.encodedValue.getBytes(StandardCharsets.UTF_8), 0)).getBytes(StandardCharsets.UTF_8), 0)).getBytes(StandardCharsets.UTF_8), 0)));
            builder.client(client);
            if (gson == null) {
                throw new NullPointerException("gson == null");
            }
            builder.addConverterFactory(GsonConverterFactory.create(gson));
            retrofit = builder.build();
        }
        return retrofit;
    }

}
