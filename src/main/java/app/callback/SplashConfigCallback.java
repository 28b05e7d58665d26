/*
 * Applies the app configuration that Splash fetches at startup. A successful reply with a non-zero
 * count is kept in AppConfig, and its first settings entry supplies the API key and the ad network
 * ids. The local home table is replaced with the returned home items, and each ad SDK whose id or
 * key check passes is initialized. That settings entry then chooses between an update dialog, a
 * maintenance dialog and the home screen. An empty or failed reply shows an error instead.
 */
package app.callback;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.aty.appvip.R;
import com.aty.appvip.ui.activity.Splash;
import com.aty.appvip.util.Const;
import com.fyber.FairBid;
import com.fyber.fairbid.user.UserInfo;
import com.google.android.gms.ads.MobileAds;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.dispatch.TypedDispatcher;

import model.AboutResponse;
import model.AboutResponse.Item;
import app.util.AppConfig;

public final class SplashConfigCallback implements Callback<AboutResponse> {
    public final Splash splash;

    public SplashConfigCallback(Splash splash) {
        this.splash = splash;
    }

    @Override
    public void onResponse(Call<AboutResponse> call, Response<AboutResponse> response) {
        if (response.isSuccessful() && response.body().getCount() != 0) {
            // GET app data if response is successful
            AboutResponse about = response.body();

            // Pass data to Constants
            AppConfig.data = response.body();
            AppConfig.extra = about.getExtra();
            // Settings index 0 is read throughout this method, so the reply must carry at least
            // one settings entry.
            Const.apiKey = about.getSettings().get(0).getId();

            // Clearing Old Offers from DB
            SQLiteDatabase db = splash.dbHelper.getWritableDatabase();
            // Deleting before inserting leaves the table with only this reply's items, so rows
            // from an earlier launch do not remain.
            db.execSQL("DELETE FROM home");
            db.close();

            // Saving New Offers In DB
            SQLiteOpenHelper helper = splash.dbHelper;
            List<Item> homeItems = about.getHomeItems();
            SQLiteDatabase insertDb = helper.getWritableDatabase();
            // Each home item becomes one row holding its type, title and icon. The inserts are not
            // wrapped in a transaction, so each row is written on its own.
            for (int i = 0; i < homeItems.size(); i++) {
                ContentValues values = new ContentValues();
                values.put("type", homeItems.get(i).getType());
                values.put("offer_title", homeItems.get(i).getTitle());
                values.put("offer_icon", homeItems.get(i).getIcon());
                insertDb.insert("home", null, values);
            }
            insertDb.close();

            // Initialization AdMob
            if (!splash.getString(R.string.ADMOB_APPID).equals("ca-app-pub-3940256099942544~3347511713")) {
                MobileAds.initialize(splash.context, new AdInitializationLogger());
            }

            // Initialization StartApp
            if (AppConfig.data.getSettings().get(0).getStartAppId() != null) {
                StartAppSDK.init(splash.context, AppConfig.data.getSettings().get(0).getStartAppId(), false);
                StartAppAd.disableSplash();
                // Consent is recorded as granted, stamped with the current time in milliseconds.
                StartAppSDK.setUserConsent(
                        splash.context,
                        "pas",
                        System.currentTimeMillis(),
                        true
                );
            }

            // Initialize Applovin
            if (splash.getString(R.string.APPLOVIN_SDK_KEY) != null) {
                AppLovinPrivacySettings.setIsAgeRestrictedUser(false, splash.context);
                AppLovinPrivacySettings.setDoNotSell(true, splash.context);
                AppLovinSdk.getInstance(splash.context).setMediationProvider("max");
                AppLovinSdk.getInstance(splash.context).initializeSdk(new TypedDispatcher(13));
            }

            // Initialize Unity Ads
            if (AppConfig.data.getSettings().get(0).getUnityAdsId() != null) {
                IUnityAdsInitializationListener unityAdsInitListener = new UnityAdsInitListener();
                UnityAds.initialize(splash.context.getApplicationContext(), AppConfig.data.getSettings().get(0).getUnityAdsId(), false, unityAdsInitListener);
            }

            // Initialize Fyber
            if (AppConfig.data.getSettings().get(0).getFyberId() != null) {
                String appId = AppConfig.data.getSettings().get(0).getFyberId();
                FairBid.configureForAppId(appId).start(splash.context);
                UserInfo.setUserId(splash.prefs.getUserId());
            }

            // Display Error/Update Dialog if app is under maintenance or has updates
            if (about.getSettings().get(0).isForceUpdate()) {
                if (about.getSettings().get(0).getDialogType().equals("update")) {
                    if (9 < about.getSettings().get(0).getVersionCode()) {
                        splash.showDialog(about.getSettings().get(0).getDialogMessage(), "update", about.getSettings().get(0).getDownloadUrl(), about.getSettings().get(0).isShowDialog());
                    } else {
                        splash.openHome();
                    }
                } else {
                    splash.showDialog(about.getSettings().get(0).getDialogMessage(), "maintenance", "", false);
                }
            } else {
                splash.openHome();
            }
        } else {
            // A 2xx reply with count 0 shows the body's error text, and a non-2xx reply shows the
            // HTTP reason.
            splash.showError(response.isSuccessful() ? response.body().getError() : response.message());
        }
    }

    /**
     * A network failure shows its error, as a refused configuration does.
     */
    @Override
    public void onFailure(Call<AboutResponse> call, Throwable t) {
        splash.showError(String.valueOf(t.getMessage()));
    }
}
