package app.ads;

import androidx.fragment.app.FragmentActivity;

import com.applovin.mediation.ads.MaxRewardedAd;
import com.fyber.fairbid.ads.Rewarded;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;

/**
 * The screens' rewarded ad (Home's daily bonus, Offers, Games, Spin, Weburl). The screen copies the ad
 * settings in, sets enabled and calls loadAd(); the network named by primaryNetwork (admob, applovin or
 * fyber) loads the rewarded ad unit of the settings, and its listener sets adReady. showAd() shows a
 * ready ad; the listener sets rewardEarned when the user earns the reward, and the screen reads it when
 * it resumes.
 */
public class DailyBonusHelper extends RewardedState {
    public final FragmentActivity activity;
    public String primaryNetwork;
    public String startKey;
    public String cacheKey;
    public String appId;
    public String privacyUrl;
    public boolean interstitialEnabled;
    public boolean rewardedEnabled;
    public boolean adsEnabled;
    public boolean appOpenEnabled;
    public boolean consentRequired;
    /** Set by the screen before loadAd(); a helper that is not enabled, or whose ads are off, loads nothing. */
    public boolean enabled;
    MaxRewardedAd maxRewardedAd;

    public DailyBonusHelper(FragmentActivity activity) {
        this.activity = activity;
    }

    /** A helper with AdConfig's network and switches, loading its first ad (the Spin and Weburl screens'). */
    public static DailyBonusHelper loadFromConfig(FragmentActivity activity) {
        DailyBonusHelper helper = new DailyBonusHelper(activity);
        helper.primaryNetwork = AdConfig.primaryNetwork;
        helper.adsEnabled = AdConfig.adsEnabled;
        helper.rewardedEnabled = AdConfig.rewardedEnabled;
        helper.enabled = true;
        helper.loadAd();
        return helper;
    }

    public void loadAd() {
        if (!enabled || !adsEnabled || !rewardedEnabled || primaryNetwork == null) return;
        adReady = false;
        switch (primaryNetwork) {
            case "admob":
                RewardedAd.load(activity, AdConfig.rewardedAdUnit, new AdRequest.Builder().build(), new RewardedLoadCallback(this));
                break;
            case "applovin":
                maxRewardedAd = MaxRewardedAd.getInstance(AdConfig.rewardedAdUnit, activity);
                maxRewardedAd.setListener(new MaxRewardListener(this));
                maxRewardedAd.loadAd();
                break;
            case "fyber":
                Rewarded.setRewardedListener(new FairBidRewardListener(this));
                Rewarded.request(AdConfig.rewardedAdUnit);
                break;
            default:
                break;
        }
    }

    /** Shows the ready ad once; nothing happens while no ad is ready. */
    public void showAd() {
        if (!adReady) return;
        adReady = false;
        switch (primaryNetwork) {
            case "admob":
                rewardedAd.show(activity, reward -> rewardEarned = true);
                break;
            case "applovin":
                maxRewardedAd.showAd();
                break;
            default:
                Rewarded.show(AdConfig.rewardedAdUnit, activity);
                break;
        }
    }
}
