/*
 * Shows a list of app-install offers, leaves out apps already on the device, and requests a reward
 * once a selected app is installed and a rewarded ad has been earned. onCreateView builds the
 * bindings, banner, ad helper, both dialogs and the adapter, then loadOffers fills the shared
 * offers list asynchronously. Tapping an item fills waitDialog with that offer. onResume acts when
 * isInstalledCheck is true: it checks the selected package and, if installed, sets pendingReward
 * and shows an ad. On that or a later resume, once the helper reports rewardEarned, it posts the
 * reward update through UpdateCallback.
 */
package app.offers;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aty.appvip.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.makeramen.roundedimageview.RoundedImageView;

import adapter.OfferAdapter;
import app.ads.AdConfig;
import app.ads.BannerAdManager;
import app.ads.DailyBonusHelper;
import app.api.ApiClientProvider;
import app.api.ApiService;
import app.api.ApiUrls;
import databinding.BonusBinding;
import databinding.OffersBinding;
import app.dispatch.ViewFinder;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import callbacks.ItemClickListener;
import model.DataItemWithImage;
import app.util.RequestFactory;
import app.util.SessionPrefs;

import java.util.ArrayList;
import java.util.List;

public class OffersFragment extends Fragment implements ItemClickListener, AdConfig {
    public OfferAdapter offersAdapter;
    public FragmentActivity hostActivity;
    public AlertDialog offerDialog;
    public AlertDialog waitDialog;
    public OffersBinding binding;
    /**
     * isInstalledCheck makes the next onResume test whether the selected offer's package is
     * installed. pendingReward means a reward request waits for adManager.rewardEarned. Both are
     * boxed Booleans that are unboxed in the if tests.
     */
    public Boolean isInstalledCheck = false, pendingReward = false;
    public AlertDialog rewardDialog;
    /**
     * Set in onItemClick and parsed with Integer.parseInt for the reward request, so it has to
     * hold a decimal int.
     */
    public String selectedOfferId;
    /**
     * Holds real offers mixed with placeholder ad entries whose viewType is 3, 4 or 5. Adapter
     * positions and selectedIndex index into this list.
     */
    public ArrayList<DataItemWithImage> offers;
    public BonusBinding bonusBinding;
    public SessionPrefs sessionHelper;
    public int selectedIndex;
    public DailyBonusHelper adManager;
    /**
     * Counts response entries since the last ad placeholder. It is reset only when it reaches
     * rewardedInterval, so the spacing carries over into a later loadOffers call.
     */
    public int adCounter = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent. Each requireChild call below throws NullPointerException if
        // the layout lacks that id, so a missing view fails here at creation.
        View view = getLayoutInflater().inflate(R.layout.fragment_home, null, false);
        requireChild(view, R.id.BANNER);
        ImageView back = requireChild(view, R.id.back);
        requireChild(view, R.id.layout_toolbar);
        RelativeLayout noResult = requireChild(view, R.id.no_result);
        RecyclerView recyclerView = requireChild(view, R.id.recycler_viewApps);
        LinearLayout shimmer = requireChild(view, R.id.shimmer_view_container);
        TextView toolbar = requireChild(view, R.id.toolbar);
        binding = new OffersBinding((RelativeLayout) view, back, noResult, recyclerView, shimmer, toolbar, 1);
        View contentView = binding.root;
        toolbar.setText(getString(R.string.activity_offers));
        sessionHelper = new SessionPrefs(getActivity());

        hostActivity = getActivity();
        RequestFactory.init(hostActivity);
        // This loading dialog is shown in onResume just before the reward update request is sent.
        offerDialog = RequestFactory.createLoadingDialog(hostActivity);

        BannerAdManager bannerAdManager = new BannerAdManager(hostActivity);
        adManager = new DailyBonusHelper(hostActivity);

        bannerAdManager.loadBanner(binding.root);
        getActivity().findViewById(R.id.navigation).setVisibility(View.GONE);

        // This second DailyBonusHelper replaces the one built above. Only this instance receives
        // the AdConfig values and loadAd.
        adManager = new DailyBonusHelper(hostActivity);

        // The values come from the AdConfig interface this class implements. They are copied into
        // the helper before loadAd so the ad load sees them.
        adManager.primaryNetwork = primaryNetwork;

        adManager.startKey = startKey;

        adManager.cacheKey = cacheKey;

        adManager.appId = appId;

        adManager.privacyUrl = privacyUrl;

        adManager.interstitialEnabled = interstitialEnabled;

        adManager.rewardedEnabled = rewardedEnabled;

        adManager.adsEnabled = adsEnabled;
        adManager.appOpenEnabled = appOpenEnabled;
        adManager.consentRequired = consentRequired;

        adManager.enabled = true;

        adManager.loadAd();

        // The root has to be focusable and focused to receive key events; otherwise the back-key
        // listener set below would not fire.
        binding.root.setFocusableInTouchMode(true);
        binding.root.requestFocus();
        binding.root.setOnKeyListener(new ProfileOffersVideoBackKeyListener(this, 1));

        binding.back.setOnClickListener(new OffersClickListener(this, 0));

        // Init Reward Dialog
        rewardDialog = new AlertDialog.Builder(hostActivity).setView(LayoutInflater.from(hostActivity).inflate(R.layout.layout_collect_bonus, null)).create();
        rewardDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        rewardDialog.getWindow().setWindowAnimations(R.style.Dialoganimation);
        // Outside touches do not dismiss it; showRewardDialog wires closebtn to close it.
        rewardDialog.setCanceledOnTouchOutside(false);

        // The offer detail layout is bound by hand into bonusBinding and used as waitDialog's
        // content. onItemClick refills it for each tapped offer.
        View dialogView = getLayoutInflater().inflate(R.layout.appdialog, null, false);
        ImageView close = requireChild(dialogView, R.id.close);
        TextView desc = requireChild(dialogView, R.id.desc);
        RoundedImageView image = requireChild(dialogView, R.id.images);
        requireChild(dialogView, R.id.info);
        AppCompatButton startOffer = requireChild(dialogView, R.id.startoffer);
        TextView title = requireChild(dialogView, R.id.tvTitle);
        requireChild(dialogView, R.id.up);
        bonusBinding = new BonusBinding((RelativeLayout) dialogView, close, desc, image, startOffer, title);
        waitDialog = new AlertDialog.Builder(hostActivity).setView(bonusBinding.root).create();
        waitDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        waitDialog.getWindow().setWindowAnimations(R.style.Dialoganimation);
        waitDialog.setCanceledOnTouchOutside(false);

        offers = new ArrayList<>();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        offersAdapter = new OfferAdapter(getActivity(), offers);
        offersAdapter.clickListener = this;
        // loadOffers appends to offers and then calls notifyDataSetChanged on this adapter.
        binding.recyclerView.setAdapter(offersAdapter);

        // The request starts before the view is returned. binding is already set, so the callback
        // can switch shimmer, list and noResult.
        loadOffers();
        return contentView;
    }

    // Finds a child view by id and fails like generated view binding code when it is missing.
    @SuppressWarnings("unchecked")
    private static <T extends View> T requireChild(View parent, int id) {
        View child = ViewFinder.findChildView(id, parent);
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(parent.getResources().getResourceName(id)));
        }
        return (T) child;
    }

    @Override
    public void onItemClick(int position, View v) {
        // The offer id is kept for the reward request, and the index is kept for the install check
        // in onResume.
        selectedOfferId = offers.get(position).getId();
        selectedIndex = position;
        waitDialog.show();

        ((RequestBuilder) Glide.with(getActivity()).load(ApiUrls.IMAGES_URL + offers.get(selectedIndex).getImage()).fitCenter())
                .into(bonusBinding.image);
        bonusBinding.title.setText((offers.get(selectedIndex)).getTitle());
        // The description is rendered as HTML, so markup in it is shown styled rather than as raw
        // tags.
        bonusBinding.desc.setText(Html.fromHtml((offers.get(selectedIndex)).getDescription()));

        bonusBinding.startOffer.setOnClickListener(new com.applovin.impl.a.a.b_2(this, 17));

        // Close Dialog
        bonusBinding.close.setOnClickListener(template -> { if (waitDialog.isShowing()) waitDialog.dismiss(); });
    }

    /**
     * Reuses the one reward dialog. show() comes first because an AlertDialog's content views
     * exist for findViewById only after it has been shown. status must be non-null because equals
     * is called on it: "error" gives the oops title in red, and any other value gives the congrats
     * title in colorPrimaryDark.
     */
    public final void showRewardDialog(String msg, String status){
        rewardDialog.show();
        TextView txt = rewardDialog.findViewById(R.id.txt);
        TextView congrts = rewardDialog.findViewById(R.id.congrts);
        txt.setText(msg);
        if (status.equals("error")) {
            congrts.setText(getString(R.string.oops));
            congrts.setTextColor(getResources().getColor(R.color.red));
        } else {
            congrts.setText(getString(R.string.congrats));
            congrts.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        }
        // The close listener is set again on every call and replaces the previous one.
        rewardDialog.findViewById(R.id.closebtn).setOnClickListener(template -> {
            if (rewardDialog.isShowing()) {
                rewardDialog.dismiss();
            }
        });
    }

    @Override
    public void onResume() {
        // First phase. The flag is cleared at once, so each armed check runs a single time.
        // getApplicationInfo throws NameNotFoundException when the package is absent, which leaves
        // isInstalled false.
        if (isInstalledCheck) {
            isInstalledCheck = false;
            boolean isInstalled = false;
            String packageName = offers.get(selectedIndex).getPackageName();
            try {
                getActivity().getPackageManager().getApplicationInfo(packageName, 0);
                isInstalled = true;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
            if (isInstalled) {
                if (waitDialog.isShowing()) {
                    waitDialog.dismiss();
                }
                // Only an installed offer sets pendingReward. Both branches show the ad, but a
                // not-installed offer gets a toast and no reward.
                pendingReward = true;
                adManager.showAd();
            } else {
                if (waitDialog.isShowing()) {
                    waitDialog.dismiss();
                }
                Toast.makeText(hostActivity, getString(R.string.msg_not_complete), Toast.LENGTH_SHORT).show();
                adManager.showAd();
            }
        }
        // Second phase, reached in the same resume or a later one. The request goes out only after
        // adManager.rewardEarned becomes true. Both flags are cleared first so a further resume
        // cannot send it twice, and a fresh ad is loaded for the next offer.
        if (pendingReward) {
            if (adManager.rewardEarned) {
                adManager.rewardEarned = false;
                pendingReward = false;
                adManager.loadAd();
                offerDialog.show();
                // The first five request fields are sent empty here.
                String anid = "";
                String deviceId = "";
                String pkgname = "";
                String versioncode = "";
                String appVersionCode = "";

                // Type 11 and the trailing 5 are fixed arguments. selectedOfferId is parsed here,
                // so a non-numeric id throws NumberFormatException after offerDialog is already
                // showing and before anything is enqueued.
                int type = 11;
                ApiService apiService = ApiClientProvider.getRetrofit(getActivity()).create(ApiService.class);
                apiService.updateData(
                        RequestFactory.buildRequest(
                                anid,
                                deviceId,
                                pkgname,
                                versioncode,
                                appVersionCode,
                                type,
                                Integer.parseInt(selectedOfferId),
                                sessionHelper.getUserId(),
                                5)
                ).enqueue(new UpdateCallback(this));
            }
        }

        super.onResume();
    }

    /**
     * Requests type-5 items with offer id 0 and the user id, and appends the results to offers.
     * The list is not cleared first, so a repeated call adds to the existing entries.
     */
    public final void loadOffers() {

        int type = 5;
        int offerId = 0;
        ApiService apiService = ApiClientProvider.getRetrofit(getActivity()).create(ApiService.class);

        Call<List<DataItemWithImage>> call = apiService.getDataList(RequestFactory.buildRequest("", "", "", "", "", type, offerId, sessionHelper.getUserId(), 2));
        call.enqueue(new Callback<List<DataItemWithImage>>() {
            @Override
            public void onResponse(Call<List<DataItemWithImage>> call, Response<List<DataItemWithImage>> response) {
                // A non-success status and an empty list both end in the noResult view.
                if (!response.isSuccessful() || response.body().size() <= 0) {
                    updateVisibility(OffersFragment.this, false);
                    return;
                }

                updateVisibility(OffersFragment.this, true);
                List<DataItemWithImage> responseList = response.body();
                // Installed apps are skipped, but adCounter still counts them, so a placeholder
                // follows every rewardedInterval response entries. Example with interval 3 and
                // entries A, B (installed), C, D: the list becomes A, C, ad, D.
                for (int i = 0; i < responseList.size(); i++) {

                    boolean isInstalled = false;
                    String packageName = responseList.get(i).getPackageName();
                    try {
                        hostActivity.getPackageManager().getApplicationInfo(packageName, 0);
                        isInstalled = true;
                    } catch (PackageManager.NameNotFoundException ignored) {
                    }
                    if (!isInstalled) {
                        offers.add(responseList.get(i));
                    }
                    // Insert an ad item after every rewardedInterval entries
                    adCounter++;
                    if (adCounter == rewardedInterval) {
                        adCounter = 0;
                        // Only the three matched rewardedAdUnit strings add a placeholder, with
                        // viewType 5, 4 or 3. Any other value still resets the counter but adds
                        // nothing.
                        switch (rewardedAdUnit) {
                            case "startapp":
                                DataItemWithImage adObjStart = new DataItemWithImage();
                                adObjStart.viewType = 5;
                                offers.add(adObjStart);
                                break;
                            case "admob":
                                DataItemWithImage adObjAdmob = new DataItemWithImage();
                                adObjAdmob.viewType = 4;
                                offers.add(adObjAdmob);
                                break;
                            case "fb":
                                DataItemWithImage adObjFb = new DataItemWithImage();
                                adObjFb.viewType = 3;
                                offers.add(adObjFb);
                                break;
                        }
                    }
                }

                // A single refresh after the loop covers every added item.
                offersAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<List<DataItemWithImage>> call, Throwable t) {
                updateVisibility(OffersFragment.this, false);
            }
        });
    }

    /**
     * The shimmer is hidden in both cases. Only one of recyclerView and noResult is made visible;
     * the other keeps its current visibility.
     */
    public static void updateVisibility(OffersFragment fragment, boolean isContentAvailable) {
        if (isContentAvailable) {
            fragment.binding.shimmer.setVisibility(View.GONE);
            fragment.binding.recyclerView.setVisibility(View.VISIBLE);
        } else {
            fragment.binding.shimmer.setVisibility(View.GONE);
            fragment.binding.noResult.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
