// Stand-in for Glide's RequestBuilder (com.bumptech.glide, served only as an AAR): fetches the URL off the main
// thread, decodes it with BitmapFactory and shows it in the ImageView, unless a later load replaced it there.
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestBuilder<T> {
    private static final ExecutorService LOADER = Executors.newFixedThreadPool(2, r -> {
        Thread thread = new Thread(r, "glide-load");
        thread.setDaemon(true);
        return thread;
    });
    private static final Map<ImageView, RequestBuilder<?>> TARGETS = new WeakHashMap<>();
    private final String url;
    private ImageView.ScaleType scaleType;

    RequestBuilder(String url) {
        this.url = url;
    }

    public RequestBuilder<T> centerCrop() {
        scaleType = ImageView.ScaleType.CENTER_CROP;
        return this;
    }

    public RequestBuilder<T> fitCenter() {
        scaleType = ImageView.ScaleType.FIT_CENTER;
        return this;
    }

    public void into(ImageView view) {
        if (scaleType != null) {
            view.setScaleType(scaleType);
        }
        TARGETS.put(view, this);
        Handler main = new Handler(Looper.getMainLooper());
        // Each load fetches the URL afresh, with no memory or disk cache and no resizing, unlike
        // Glide, which caches and downsamples to the view's size.
        LOADER.execute(() -> {
            Bitmap bitmap = null;
            try (InputStream in = new URL(url).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                Log.w("Glide", "Load failed for " + url, e);
            }
            Bitmap loaded = bitmap;
            main.post(() -> {
                if (TARGETS.get(view) == this) {
                    TARGETS.remove(view);
                    if (loaded != null) {
                        view.setImageBitmap(loaded);
                    }
                }
            });
        });
    }
}
