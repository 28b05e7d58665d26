/*
 * Builds one Retrofit client for the app's main API, caches it, and checks for a VPN each time a
 * caller asks for it. The first call sets up an OkHttp client with the auth header interceptor
 * before body logging, 60 second connect and read timeouts, and a Gson converter with a fixed date
 * pattern. Later calls reuse the cached instance. When AppConfig.checkVpn is set, every call scans
 * the network interfaces and shows a toast and returns null if one looks like a tunnel, so callers
 * must handle a null result.
 */
package app.api;

import android.app.Activity;
import android.util.Base64;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.UnsupportedEncodingException;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import app.util.AppConfig;
import app.util.SessionPrefs;

public final class ApiClientProvider {
    /**
     * Shared by all callers and activities and built only once, so the SessionPrefs of the first
     * call is the one its AuthInterceptor keeps reading.
     */
    public static Retrofit retrofit;

    public static Retrofit getRetrofit(Activity activity) {
        SessionPrefs prefs = new SessionPrefs(activity);
        if (retrofit == null) {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            // Added before the logger, so the logged request already shows the Accept and
            // Authorization headers.
            httpClient.addInterceptor(new AuthInterceptor(prefs));
            httpClient.addInterceptor(interceptor);
            TimeUnit timeUnit = TimeUnit.SECONDS;
            httpClient.connectTimeout(60L, timeUnit);
            httpClient.readTimeout(60L, timeUnit);
            OkHttpClient client = httpClient.build();
            Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").create();
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl(ApiUrls.BASE_URL);
            builder.client(client);
            if (gson == null) {
                throw new NullPointerException("gson == null");
            }
            builder.addConverterFactory(GsonConverterFactory.create(gson));
            retrofit = builder.build();
        }
        // Refuse to hand out the client while a tunnel-like interface is up
        if (AppConfig.checkVpn) {
            try {
                boolean vpnInUse = false;
                for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                    // An interface that is down keeps the empty name, which contains none of the
                    // markers, so only active interfaces can block the client.
                    String name = "";
                    if (networkInterface.isUp())
                        name = networkInterface.getName();
                    // This is a substring match, so names such as tun0 or ppp1 count as tunnels.
                    if (name.contains("tun") || name.contains("ppp") || name.contains("pptp")) {
                        vpnInUse = true;
                        break;
                    }
                }

                if (vpnInUse) {
                    byte[] data2 = new byte[0];
                    try {
                        data2 = Base64.decode("RG8gbm90IFVzZSBWUE4=".getBytes("UTF-8"), Base64.DEFAULT);
                    } catch (UnsupportedEncodingException e) {
                    }
                    Toast.makeText(activity, new String(data2), Toast.LENGTH_SHORT).show();
                    // Returned even when a client is cached, so the VPN check applies on every
                    // call and not just the first.
                    return null;
                }
            } catch (SocketException e) {
                // A SocketException ends the scan, and the cached client is returned as if no
                // tunnel had been found.
                e.printStackTrace();
            }
        }
        return retrofit;
    }
}
