/*
 * Shows a two-column grid of games fetched from the server and opens a tapped game in a Custom
 * Tab. A tap configures and loads an ad through DailyBonusHelper, records the game's id and
 * launches the tab with request code 100. It also starts a 300-second CreditTimer that later asks
 * the server to credit the user. When the tab returns, onActivityResult shows the ad if it is
 * ready; otherwise it shows the loading dialog, reloads the ad and schedules a TaskRunner five
 * seconds later. GameListCallback, CreditTimer and CreditCallback read this fragment's public
 * fields, so onCreateView must set them before those classes run.
 */
package app.offers;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.app.BundleCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.GameAdapter;
import app.ads.AdConfig;
import app.ads.BannerAdManager;
import app.ads.DailyBonusHelper;
import app.api.ApiClientProvider;
import app.api.ApiService;
import app.dispatch.TaskRunner;
import app.dispatch.ViewFinder;
import com.ads.androidsdk.sdk.format.BannerLayout;
import com.aty.appvip.R;
import config.AppFlags;
import databinding.FragmentGamesBinding;
import callbacks.ItemClickListener;
import model.GamesResponse;
import utils.CONSTANTS;
import app.util.RequestFactory;
import app.util.SessionPrefs;

import java.util.ArrayList;

public class GamesFragment extends Fragment implements ItemClickListener {
    public FragmentActivity activity;
    public ProgressDialog loadingDialog;
    public FragmentGamesBinding binding;
    public SessionPrefs session;
    /**
     * Null until the first click calls applyAdConfig, and replaced on every later call.
     */
    public DailyBonusHelper adManager;
    /**
     * Raw list that is shared with GameAdapter and filled by GameListCallback; items are cast to
     * GamesResponse.Game when they are clicked.
     */
    public ArrayList games;
    public GameAdapter adapter;
    /**
     * Set on each click and read by CreditTimer when its countdown ends.
     */
    public String gameId;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = getLayoutInflater().inflate(R.layout.fragment_games, null, false);
        // Holds the id of the required view currently being looked up, so the final exception
        // names the first one that is missing.
        int missingId = R.id.BANNER;
        BannerLayout banner = (BannerLayout) ViewFinder.findChildViewById(R.id.BANNER, view);
        if (banner != null) {
            missingId = R.id.no_result;
            RelativeLayout noResult = (RelativeLayout) ViewFinder.findChildViewById(R.id.no_result, view);
            if (noResult != null) {
                missingId = R.id.recycler_viewApps;
                RecyclerView recyclerViewApps = (RecyclerView) ViewFinder.findChildViewById(R.id.recycler_viewApps, view);
                if (recyclerViewApps != null) {
                    missingId = R.id.shimmer_view_container;
                    LinearLayout shimmerViewContainer = (LinearLayout) ViewFinder.findChildViewById(R.id.shimmer_view_container, view);
                    if (shimmerViewContainer != null) {
                        // The binding is built only when all four views exist; if any lookup
                        // returns null, control falls through to the exception below.
                        binding = new FragmentGamesBinding((RelativeLayout) view, banner, noResult, recyclerViewApps, shimmerViewContainer);

                        // Initialize the activity with banner ad
                        this.activity = getActivity();
                        BannerAdManager bannerAdManager = new BannerAdManager(activity);
                        bannerAdManager.loadBanner(binding.banner);

                        session = new SessionPrefs(activity);
                        RequestFactory.init(activity);

                        // Progress Dialog
                        loadingDialog = new ProgressDialog(activity);
                        loadingDialog.setMessage(getString(R.string.loading));
                        // Not cancelable, so the user cannot dismiss it with the back button.
                        loadingDialog.setCancelable(false);

                        games = new ArrayList();
                        binding.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                        adapter = new GameAdapter(getActivity(), games);
                        // Routes grid taps to onItemClick with the tapped item's position.
                        adapter.listener = this;
                        binding.recyclerView.setAdapter(adapter);

                        // Runs after the adapter is attached, because GameListCallback appends to
                        // games and notifies this adapter.
                        ApiClientProvider.getRetrofit(getActivity()).create(ApiService.class).getGames().enqueue(new GameListCallback(this));

                        return binding.root;
                    }
                }
            }
        }

        // Reached only when a required view is absent; getResourceName turns the stored id into a
        // readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onItemClick(int position, View view) {
        // Apply ad configuration before opening the game
        applyAdConfig();
        // The position indexes the games list directly, and the id is kept for the CreditTimer
        // started below.
        gameId = ((GamesResponse.Game) games.get(position)).getId();
        CONSTANTS.selectedPosition = position;

        Intent viewIntent = new Intent("android.intent.action.VIEW");
        CustomTabColorSchemeParams.Builder colorBuilder = new CustomTabColorSchemeParams.Builder();
        viewIntent.putExtra("android.support.customtabs.extra.ENABLE_URLBAR_HIDING", true);
        // OR-ing with MEASURED_STATE_MASK (0xFF000000) sets the alpha byte to full, so the toolbar
        // color is always opaque.
        colorBuilder.setToolbarColor(getResources().getColor(R.color.colorPrimaryDark) | ViewCompat.MEASURED_STATE_MASK);
        // A session extra is added even with a null binder, because browsers only treat the intent
        // as a Custom Tab when this extra is present.
        if (!viewIntent.hasExtra("android.support.customtabs.extra.SESSION")) {
            Bundle bundle = new Bundle();
            BundleCompat.putBinder(bundle, "android.support.customtabs.extra.SESSION", null);
            viewIntent.putExtras(bundle);
        }
        viewIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
        Integer toolbarColor = colorBuilder.build().toolbarColor;
        Bundle bundle2 = new Bundle();
        // The color extra is added only when the built params carry a toolbar color; the color set
        // above supplies one here.
        if (toolbarColor != null) {
            bundle2.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", toolbarColor.intValue());
        }
        viewIntent.putExtras(bundle2);
        // Share state 0 is the default setting, which leaves the browser to decide whether it
        // shows a share action.
        viewIntent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);
        CustomTabsIntent tabsIntent = new CustomTabsIntent(viewIntent, null);
        Uri uri = Uri.parse(((GamesResponse.Game) games.get(position)).getUrl());
        Intent intent = tabsIntent.intent;
        intent.setData(uri);
        // Request code 100 is the value onActivityResult checks when the user comes back from the
        // tab.
        startActivityForResult(intent, 100);
        Boolean flagEnabled = AppFlags.enabled;
        // Runs 300 * 1000 ms, five minutes, and sends the credit request whether or not the tab is
        // still open. Each click starts its own timer.
        new CreditTimer(this, 300 * 1000).start();
    }

    /**
     * Creates a fresh DailyBonusHelper on every call, copies the ad settings from AdConfig into it
     * and starts loading; any earlier helper is dropped.
     */
    public final void applyAdConfig() {
        adManager = new DailyBonusHelper(activity);
        adManager.primaryNetwork = AdConfig.primaryNetwork;
        adManager.startKey = AdConfig.startKey;
        adManager.cacheKey = AdConfig.cacheKey;
        adManager.appId = AdConfig.appId;
        adManager.privacyUrl = AdConfig.privacyUrl;

        adManager.interstitialEnabled = AdConfig.interstitialEnabled;
        adManager.rewardedEnabled = AdConfig.rewardedEnabled;
        adManager.adsEnabled = AdConfig.adsEnabled;
        adManager.appOpenEnabled = AdConfig.appOpenEnabled;
        adManager.consentRequired = AdConfig.consentRequired;

        adManager.enabled = true;
        adManager.loadAd();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 100) {
            Log.e("GameActivity : ", "onActivityResult: ");
            // adManager was set by the click that opened the tab; if that ad has finished loading,
            // it is shown at once.
            if (adManager.adReady) {
                adManager.showAd();
            } else {
                loadingDialog.show();
                applyAdConfig();
                // Gives the new ad load five seconds before a TaskRunner built with this fragment
                // and 25 runs; the loading dialog stays visible until then.
                new Handler().postDelayed(new TaskRunner(this, 25), 5000);
            }
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }
}
