package app.ads;

import app.util.AppConfig;
import model.AboutResponse;

/**
 * All fields here are implicitly public static final and are read once, when this interface is
 * first initialized. They stay fixed for the process, and first access throws if the ad settings
 * list is empty. Implementing classes such as BannerAdManager can use the names unqualified.
 */
public interface AdConfig {
    /**
     * Every field reads entry 0 of the settings list, so only the first AdSettings entry is used.
     */
    boolean adsEnabled = ((AboutResponse.AdSettings) AppConfig.data.getAdSettingsList().get(0)).isAdsEnabled();
    boolean interstitialEnabled = ((AboutResponse.AdSettings) AppConfig.data.getAdSettingsList().get(0)).isInterstitialEnabled();
    boolean rewardedEnabled = ((AboutResponse.AdSettings) AppConfig.data.getAdSettingsList().get(0)).isRewardedEnabled();
    boolean appOpenEnabled = ((AboutResponse.AdSettings) AppConfig.data.getAdSettingsList().get(0)).isAppOpenEnabled();
    boolean consentRequired = ((AboutResponse.AdSettings) AppConfig.data.getAdSettingsList().get(0)).isConsentRequired();
    String startKey = ((AboutResponse.AdSettings) AppConfig.data.getAdSettingsList().get(0)).getStartKey();
    String primaryNetwork = ((AboutResponse.AdSettings) AppConfig.data.getAdSettingsList().get(0)).getPrimaryNetwork();
    String bannerNetwork = ((AboutResponse.AdSettings) AppConfig.data.getAdSettingsList().get(0)).getBannerNetwork();
    String bannerAdUnit = ((AboutResponse.AdSettings) AppConfig.data.getAdSettingsList().get(0)).getBannerAdUnit();
    String interstitialAdUnitB = ((AboutResponse.AdSettings) AppConfig.data.getAdSettingsList().get(0)).getInterstitialAdUnitB();
    String interstitialAdUnit = ((AboutResponse.AdSettings) AppConfig.data.getAdSettingsList().get(0)).getInterstitialAdUnit();
    int interstitialInterval = ((AboutResponse.AdSettings) AppConfig.data.getAdSettingsList().get(0)).getInterstitialInterval();
    String rewardedAdUnit = ((AboutResponse.AdSettings) AppConfig.data.getAdSettingsList().get(0)).getRewardedAdUnit();
    String rewardedNetwork = ((AboutResponse.AdSettings) AppConfig.data.getAdSettingsList().get(0)).getRewardedNetwork();
    int rewardedInterval = ((AboutResponse.AdSettings) AppConfig.data.getAdSettingsList().get(0)).getRewardedInterval();
    String appId = ((AboutResponse.AdSettings) AppConfig.data.getAdSettingsList().get(0)).getAppId();
    String privacyUrl = ((AboutResponse.AdSettings) AppConfig.data.getAdSettingsList().get(0)).getPrivacyUrl();
    String cacheKey = ((AboutResponse.AdSettings) AppConfig.data.getAdSettingsList().get(0)).getCacheKey();
}
