package app.ads;

import com.google.android.gms.ads.rewarded.RewardedAd;

/**
 * What the rewarded-ad listeners report: an ad is ready to show, the user earned its reward, and the
 * loaded AdMob ad. DailyBonusHelper is one, so the listeners it hands out report to the screen's helper.
 */
public class RewardedState {
    public boolean adReady;
    public boolean rewardEarned;
    public RewardedAd rewardedAd;
}
