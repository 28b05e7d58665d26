/*
 * Collects fixed values describing the Vungle integration: the ad types it supports, the manifest
 * permissions and activity it requires, and the SDK version.
 */
package app.mediation;

import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.internal.Utils;

import java.util.EnumSet;
import java.util.List;

public final class AdNetworkConstants {

    public static final EnumSet<Constants.AdType> AD_TYPES = EnumSet.of(Constants.AdType.INTERSTITIAL, Constants.AdType.REWARDED, Constants.AdType.BANNER);

    public static final List<String> REQUIRED_PERMISSIONS = java.util.Arrays.asList(new String[]{"android.permission.ACCESS_NETWORK_STATE", "android.permission.INTERNET"});
    public static final List<String> VUNGLE_ACTIVITIES = java.util.Collections.singletonList("com.vungle.warren.ui.VungleActivity");
    /**
     * Read from the Vungle BuildConfig through Utils.getValueWithoutInlining, with "0" as the
     * fallback value.
     */
    public static final String VUNGLE_VERSION = Utils.getValueWithoutInlining("com.vungle.warren.BuildConfig", "VERSION_NAME", "0");
}
