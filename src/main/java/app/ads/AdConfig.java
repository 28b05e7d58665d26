/*
 * Holds the ad settings as interface constants, each read from the first entry of AppConfig.data's
 * ad settings list. Java makes interface fields public, static and final, so every value is fixed
 * the first time any of these fields is read, and later changes to AppConfig.data are not seen.
 * AppConfig.data must already hold at least one ad settings entry by then. Otherwise get(0) fails
 * inside the interface's initialization, and that read throws an error.
 */
package app.ads;

import app.util.AppConfig;

public interface AdConfig {
    /**
     * All these initializers repeat the same list lookup and run in declaration order, once per
     * process.
     */
    boolean adsEnabled = AppConfig.data.getAdSettingsList().get(0).isAdsEnabled();
    boolean interstitialEnabled = AppConfig.data.getAdSettingsList().get(0).isInterstitialEnabled();
    boolean rewardedEnabled = AppConfig.data.getAdSettingsList().get(0).isRewardedEnabled();
    boolean appOpenEnabled = AppConfig.data.getAdSettingsList().get(0).isAppOpenEnabled();
    boolean consentRequired = AppConfig.data.getAdSettingsList().get(0).isConsentRequired();
    String startKey = AppConfig.data.getAdSettingsList().get(0).getStartKey();
    String primaryNetwork = AppConfig.data.getAdSettingsList().get(0).getPrimaryNetwork();
    String bannerNetwork = AppConfig.data.getAdSettingsList().get(0).getBannerNetwork();
    String bannerAdUnit = AppConfig.data.getAdSettingsList().get(0).getBannerAdUnit();
    String interstitialAdUnitB = AppConfig.data.getAdSettingsList().get(0).getInterstitialAdUnitB();
    String interstitialAdUnit = AppConfig.data.getAdSettingsList().get(0).getInterstitialAdUnit();
    int interstitialInterval = AppConfig.data.getAdSettingsList().get(0).getInterstitialInterval();
    String rewardedAdUnit = AppConfig.data.getAdSettingsList().get(0).getRewardedAdUnit();
    String rewardedNetwork = AppConfig.data.getAdSettingsList().get(0).getRewardedNetwork();
    int rewardedInterval = AppConfig.data.getAdSettingsList().get(0).getRewardedInterval();
    String appId = AppConfig.data.getAdSettingsList().get(0).getAppId();
    String privacyUrl = AppConfig.data.getAdSettingsList().get(0).getPrivacyUrl();
    String cacheKey = AppConfig.data.getAdSettingsList().get(0).getCacheKey();
}
