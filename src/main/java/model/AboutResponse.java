/*
 * Models the configuration answer as private fields that Gson fills by matching JSON keys to field
 * names, as AdLayerTest does with an adSettingsList key. The response holds lists of three nested
 * types plus the shared LinkResponse.Link, and any list is null when its key is absent from the
 * JSON. Every type here has getters only, except Item, which also has setters.
 */
package model;

import java.util.List;

/**
 * The app's configuration (api/v1/abouts): settings, home tiles, ad settings and links. count is the
 * number of settings entries; 0 means the configuration could not be loaded and error says why.
 */
public class AboutResponse {
    /**
     * Being an int, a missing count deserializes to 0, the same value that marks a failed load.
     */
    private int count;
    private String error;
    private String extra;
    /**
     * Null rather than empty when the JSON has no settings key, so indexing it then throws.
     */
    private List<Settings> settings;
    private List<Item> homeItems;
    private List<AdSettings> adSettingsList;
    private List<LinkResponse.Link> links;

    public int getCount() {
        return count;
    }

    public String getError() {
        return error;
    }

    public String getExtra() {
        return extra;
    }

    public List<Settings> getSettings() {
        return settings;
    }

    public List<Item> getHomeItems() {
        return homeItems;
    }

    public List<AdSettings> getAdSettingsList() {
        return adSettingsList;
    }

    public List<LinkResponse.Link> getLinks() {
        return links;
    }

    /**
     * One settings entry: the network and survey identifiers plus the dialog fields forceUpdate,
     * dialogType, versionCode, dialogMessage, downloadUrl and showDialog.
     */
    public static class Settings {
        private String id;
        private String startAppId;
        private String unityAdsId;
        private String fyberId;
        /**
         * Primitive booleans and ints default to false and 0 when their keys are absent, so a
         * missing flag reads the same as an explicit false.
         */
        private boolean forceUpdate;
        private String dialogType;
        private int versionCode;
        private String dialogMessage;
        private String downloadUrl;
        private boolean showDialog;
        private String cpxAppId;
        private String cpxHash;
        private String bitlabsToken;

        public String getId() {
            return id;
        }

        public String getStartAppId() {
            return startAppId;
        }

        public String getUnityAdsId() {
            return unityAdsId;
        }

        public String getFyberId() {
            return fyberId;
        }

        public boolean isForceUpdate() {
            return forceUpdate;
        }

        public String getDialogType() {
            return dialogType;
        }

        public int getVersionCode() {
            return versionCode;
        }

        public String getDialogMessage() {
            return dialogMessage;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public boolean isShowDialog() {
            return showDialog;
        }

        public String getCpxAppId() {
            return cpxAppId;
        }

        public String getCpxHash() {
            return cpxHash;
        }

        public String getBitlabsToken() {
            return bitlabsToken;
        }
    }

    /** A home tile, as served and as stored in the SQLite table "home". */
    public static class Item {
        private String type;
        private String title;
        private String icon;

        public String getType() {
            return type;
        }

        /**
         * Item is the only nested type with setters, so code outside Gson can build one field by
         * field.
         */
        public void setType(String type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }

    /**
     * AdLayerTest fills this type from JSON keys such as bannerNetwork, bannerAdUnit,
     * interstitialInterval and rewardedAdUnit, which map to these fields by name.
     */
    public static class AdSettings {
        private boolean adsEnabled;
        private boolean interstitialEnabled;
        private boolean rewardedEnabled;
        private boolean appOpenEnabled;
        private boolean consentRequired;
        private String startKey;
        private String primaryNetwork;
        private String bannerNetwork;
        private String bannerAdUnit;
        private String interstitialAdUnit;
        /**
         * AdLayerTest sets interstitialAdUnit to an empty string and this field to a unit, and
         * still expects the interstitial to show.
         */
        private String interstitialAdUnitB;
        /**
         * In AdLayerTest a value of 2 means the first two calls only count up, the third call
         * shows the ad, and the counter then returns to 0.
         */
        private int interstitialInterval;
        private String rewardedAdUnit;
        private String rewardedNetwork;
        private int rewardedInterval;
        private String appId;
        private String privacyUrl;
        private String cacheKey;

        public boolean isAdsEnabled() {
            return adsEnabled;
        }

        public boolean isInterstitialEnabled() {
            return interstitialEnabled;
        }

        public boolean isRewardedEnabled() {
            return rewardedEnabled;
        }

        public boolean isAppOpenEnabled() {
            return appOpenEnabled;
        }

        public boolean isConsentRequired() {
            return consentRequired;
        }

        public String getStartKey() {
            return startKey;
        }

        public String getPrimaryNetwork() {
            return primaryNetwork;
        }

        public String getBannerNetwork() {
            return bannerNetwork;
        }

        public String getBannerAdUnit() {
            return bannerAdUnit;
        }

        public String getInterstitialAdUnit() {
            return interstitialAdUnit;
        }

        public String getInterstitialAdUnitB() {
            return interstitialAdUnitB;
        }

        public int getInterstitialInterval() {
            return interstitialInterval;
        }

        public String getRewardedAdUnit() {
            return rewardedAdUnit;
        }

        public String getRewardedNetwork() {
            return rewardedNetwork;
        }

        public int getRewardedInterval() {
            return rewardedInterval;
        }

        public String getAppId() {
            return appId;
        }

        public String getPrivacyUrl() {
            return privacyUrl;
        }

        public String getCacheKey() {
            return cacheKey;
        }
    }
}
