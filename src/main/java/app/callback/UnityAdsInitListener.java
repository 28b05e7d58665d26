/*
 * Logs the outcome of Unity Ads initialization under the same tag as AdInitializationLogger,
 * printing the configured Unity id on success and the error code and message on failure.
 */
package app.callback;

import android.util.Log;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

import app.util.AppConfig;

public final class UnityAdsInitListener implements IUnityAdsInitializationListener {
    @Override
    public void onInitializationComplete() {
        Log.d("Splash Activity : ", "Unity Ads Initialization Complete with ID : " + AppConfig.data.getSettings().get(0).getUnityAdsId());
    }

    @Override
    public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
        Log.d("Splash Activity : ", "Unity Ads Initialization Failed: [" + error + "] " + message);
    }
}
