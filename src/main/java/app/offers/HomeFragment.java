/*
 * Builds the home screen. onCreateView binds the layout, fills the tile list from every row of the
 * local home table, creates the daily-bonus helper, sets up optional survey providers and starts a
 * banner slider filled by a network call. Tile clicks reach onItemClick, which branches on the
 * item's type string to start an activity, swap the container fragment, show the daily-bonus ad or
 * open the offerwall. dailyBonus is shared state: onCreateView, onResume and the daily tile
 * replace it, and onResume reads its reward flag to report an earned reward. Every handler uses
 * fields that onCreateView assigns, so it must run first.
 */
package app.offers;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.OfferAdapter;
import app.ads.AdConfig;
import app.ads.BannerAdManager;
import app.ads.DailyBonusHelper;
import app.api.ApiClientProvider;
import app.api.ApiService;
import callbacks.ItemClickListener;

import com.aty.appvip.R;
import com.aty.appvip.ui.activity.MathQuiz;
import com.aty.appvip.ui.activity.ScratchActivity;
import com.aty.appvip.ui.activity.SpinActivity;
import com.aty.appvip.ui.activity.WeburlActivity;
import com.aty.appvip.ui.activity.WithdrawActivity;
import com.aty.appvip.util.Const;
import com.makeopinion.cpxresearchlib.CPXResearch;
import com.makeopinion.cpxresearchlib.models.CPXCardConfiguration;
import com.makeopinion.cpxresearchlib.models.CPXCardStyle;
import com.makeopinion.cpxresearchlib.models.CPXConfiguration;
import com.makeopinion.cpxresearchlib.models.CPXConfigurationBuilder;
import com.makeopinion.cpxresearchlib.models.CPXStyleConfiguration;
import com.makeopinion.cpxresearchlib.models.SurveyPosition;
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;

import databinding.HomeBinding;

import java.util.ArrayList;

import lib.BitLabs;
import app.dispatch.MultiDispatcher;
import app.dispatch.ViewFinder;
import app.listeners.ClickDispatcher;
import model.AboutResponse;
import remote.BitLabsRepository;
import remote.SurveysCallback;
import tasks.FragmentTask;
import app.util.AppConfig;
import utils.HomeDatabase;
import app.util.RequestFactory;
import app.util.SessionPrefs;

/**
 * Its onItemClick takes a position into offers. AdConfig supplies the static ad settings that
 * initDailyBonus copies into each new helper.
 */
public class HomeFragment extends Fragment implements AdConfig, ItemClickListener {

    public static final int ZERO = 0;
    public HomeBinding binding;
    public SessionPrefs preferences;
    public HomeDatabase homeDatabase;
    public DailyBonusHelper dailyBonus;
    public BannerAdManager adManager;
    /**
     * Non-cancelable spinner shown when the daily tile is tapped before its ad has loaded, so the
     * user waits while a new helper loads.
     */
    public ProgressDialog loadingDialog;
    /**
     * Holds AboutResponse.Item entries read from the home table. onCreateView passes it to
     * offerAdapter, and onItemClick casts the entry at the clicked position back to that type.
     */
    public ArrayList offers;
    /**
     * Built once near the end of onCreateView and reused by every showBonusDialog call.
     */
    public AlertDialog bonusDialog;
    /**
     * Loading dialog from RequestFactory that onResume shows before sending the request that
     * reports an earned daily reward.
     */
    public AlertDialog pendingDialog;
    public FragmentActivity hostActivity;
    public OfferAdapter offerAdapter;
    public CPXResearch cpxResearch;

    //init offerwall
    private void initBitlabs() {
        if (AppConfig.data.getSettings().get(0).getBitlabsToken() != null && !AppConfig.data.getSettings().get(0).getBitlabsToken().equals("")) {
            BitLabs.init(requireActivity(), AppConfig.data.getSettings().get(0).getBitlabsToken(), preferences.getUserId());
            BitLabs.preloadOfferwall(requireActivity());
            return;
        }
        Toast.makeText(hostActivity, "Something went wrong", Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds the exception thrown when a required child is absent, putting the full resource name
     * of the id into the message.
     */
    private static NullPointerException missingView(View view, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public void onItemClick(int pos, View v) {
        // Each navigating case calls countAndShowInterstitial before leaving the screen. video and
        // task replace whatever is in the activity's R.id.container with a new fragment instead of
        // starting an activity. Types not listed do nothing.
        switch (((AboutResponse.Item) offers.get(pos)).getType()) {
            case "quiz":
                adManager.countAndShowInterstitial();
                startActivity(new Intent(getActivity(), MathQuiz.class));
                break;
            case "video":
                adManager.countAndShowInterstitial();
                VideoZoneFragment videoZoneFragment = new VideoZoneFragment();
                FragmentActivity activity = getActivity();
                FragmentManager videoFragmentManager = activity.getSupportFragmentManager();
                videoFragmentManager.beginTransaction().replace(R.id.container, videoZoneFragment).commit();
                break;
            case "scratch":
                adManager.countAndShowInterstitial();
                startActivity(new Intent(getActivity(), ScratchActivity.class));
                break;
            case "task":
                adManager.countAndShowInterstitial();
                OffersFragment offersFragment = new OffersFragment();
                FragmentActivity taskActivity = getActivity();
                FragmentManager taskFragmentManager = taskActivity.getSupportFragmentManager();
                taskFragmentManager.beginTransaction().replace(R.id.container, offersFragment).commit();
                break;
            case "reward":
                adManager.countAndShowInterstitial();
                startActivity(new Intent(getActivity(), WithdrawActivity.class));
                break;
            case "spin":
                adManager.countAndShowInterstitial();
                startActivity(new Intent(getActivity(), SpinActivity.class));
                break;
            case "web":
                adManager.countAndShowInterstitial();
                Intent intent = new Intent(getActivity(), WeburlActivity.class);
                startActivity(intent);
                break;
            case "daily":
                // If the current helper already reports a loaded ad, it is shown at once.
                // Otherwise the blocking dialog appears, a new helper replaces the old one and
                // starts loading, and a runnable is posted to run 5000 ms later on this thread's
                // looper.
                if (dailyBonus.adReady) {
                    dailyBonus.showAd();
                } else {
                    loadingDialog.show();
                    initDailyBonus();
                    new Handler().postDelayed(new androidx.activity.DelayedRunnable(this, 17), 5000);
                }
                break;
            case "bitlab":
                initBitlabs();
                break;
            default:
                break;
        }
    }

    /**
     * Creates a new DailyBonusHelper on every call, replacing any earlier instance along with its
     * loaded and rewarded flags. Ad settings are copied from AdConfig before loadAd().
     */
    public void initDailyBonus() {
        dailyBonus = new DailyBonusHelper(getActivity());
        dailyBonus.primaryNetwork = AdConfig.primaryNetwork;
        dailyBonus.startKey = AdConfig.startKey;
        dailyBonus.cacheKey = AdConfig.cacheKey;
        dailyBonus.appId = AdConfig.appId;
        dailyBonus.privacyUrl = AdConfig.privacyUrl;
        dailyBonus.interstitialEnabled = AdConfig.interstitialEnabled;
        dailyBonus.rewardedEnabled = AdConfig.rewardedEnabled;
        dailyBonus.adsEnabled = AdConfig.adsEnabled;
        dailyBonus.appOpenEnabled = AdConfig.appOpenEnabled;
        dailyBonus.consentRequired = AdConfig.consentRequired;
        // enabled is set to true outright, not copied from AdConfig like the flags above.
        dailyBonus.enabled = true;
        dailyBonus.loadAd();
    }

    /**
     * Looks up the views only after show(), once the dialog's content is installed. Status "error"
     * heads the message with the oops text in red; other statuses with the congrats text.
     */
    public void showBonusDialog(String msg, String status) {
        bonusDialog.show();
        TextView txt = (TextView) bonusDialog.findViewById(R.id.txt);
        TextView congrats = (TextView) bonusDialog.findViewById(R.id.congrts);
        txt.setText(msg);
        if (status.equals("error")) {
            congrats.setText(getString(R.string.oops));
            congrats.setTextColor(getResources().getColor(R.color.red));
        } else {
            congrats.setText(getString(R.string.congrats));
            congrats.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        }
        // setOnClickListener replaces the earlier listener, so showing the dialog again does not
        // stack close handlers.
        bonusDialog.findViewById(R.id.closebtn).setOnClickListener(new ClickDispatcher(this, 11));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without a parent and ignores the container argument. Each required child is
        // looked up, and a missing one throws from missingView before any field is set.
        View view = getLayoutInflater().inflate(R.layout.fragment_home_new, null, false);
        CardView cvbanner = (CardView) ViewFinder.findChildViewById(R.id.cvbanner, view);
        if (cvbanner == null) {
            throw missingView(view, R.id.cvbanner);
        }
        // The root is cast to FrameLayout and passed twice to HomeBinding.
        FrameLayout rootView = (FrameLayout) view;
        SliderView imageSlider = (SliderView) ViewFinder.findChildViewById(R.id.imageSlider, view);
        if (imageSlider == null) {
            throw missingView(view, R.id.imageSlider);
        }
        LinearLayout llContainer = (LinearLayout) ViewFinder.findChildViewById(R.id.ll_container, view);
        if (llContainer == null) {
            throw missingView(view, R.id.ll_container);
        }
        LinearLayout llContainer1 = (LinearLayout) ViewFinder.findChildViewById(R.id.ll_container1, view);
        if (llContainer1 == null) {
            throw missingView(view, R.id.ll_container1);
        }
        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(R.id.recycler_view, view);
        if (recyclerView == null) {
            throw missingView(view, R.id.recycler_view);
        }
        binding = new HomeBinding(rootView, cvbanner, rootView, imageSlider, llContainer, llContainer1, recyclerView);
        preferences = new SessionPrefs(getActivity());
        pendingDialog = RequestFactory.createLoadingDialog(getActivity());
        // Makes the host activity's R.id.navigation visible, which needs that view to exist in the
        // activity's layout.
        getActivity().findViewById(R.id.navigation).setVisibility(View.VISIBLE);
        adManager = new BannerAdManager(getActivity());
        loadingDialog = new ProgressDialog(getActivity());
        loadingDialog.setMessage(getString(R.string.loading));
        loadingDialog.setCancelable(false);
        hostActivity = getActivity();
        homeDatabase = new HomeDatabase(hostActivity);
        offers = new ArrayList();
        if (!offers.isEmpty()) {
            offers.clear();
        }
        ArrayList<AboutResponse.Item> list = new ArrayList<>();
        SQLiteDatabase db = homeDatabase.getWritableDatabase();
        // Each row of the home table becomes one tile holding its icon, title and type, in cursor
        // order; the type later decides what onItemClick does. An empty table leaves list empty,
        // so the adapter gets no tiles.
        Cursor cursor = db.rawQuery("select * from home", null);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                AboutResponse.Item item = new AboutResponse.Item();
                cursor.getInt(cursor.getColumnIndex("id"));
                item.setIcon(cursor.getString(cursor.getColumnIndex("offer_icon")));
                item.setTitle(cursor.getString(cursor.getColumnIndex("offer_title")));
                item.setType(cursor.getString(cursor.getColumnIndex("type")));
                list.add(item);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        offers = list;
        // Const.homeStyle chooses the layout: 0 to 3 give a two-column grid, 4 a three-column grid
        // and 5 a vertical list. Example: homeStyle 4 lays six tiles out as two rows of three.
        // Other values leave the layout manager unset.
        switch (Const.homeStyle) {
            case 0:
            case 1:
            case 2:
            case 3:
                binding.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                break;
            case 4:
                binding.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                break;
            case 5:
                binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                break;
            default:
                break;
        }
        offerAdapter = new OfferAdapter(getActivity(), offers);
        offerAdapter.onItemClickListener = new com.applovin.exoplayer2.e.b.c_2(this, 5);
        binding.recyclerView.setAdapter(offerAdapter);
        offerAdapter.notifyDataSetChanged();
        // Creating the helper here means dailyBonus is non-null by the time onResume reads its
        // reward flag, since the fragment lifecycle runs onResume after onCreateView.
        initDailyBonus();
        try {
            // Surveys are set up only when both the CPX app id and hash exist. Any exception in
            // this block is swallowed, so the home screen still opens without the survey widget or
            // cards.
            if (AppConfig.data.getSettings().get(0).getCpxAppId() != null && AppConfig.data.getSettings().get(0).getCpxHash() != null) {
                ViewGroup cardContainer = binding.llContainer;
                CPXStyleConfiguration cpxStyleConfiguration = new CPXStyleConfiguration(SurveyPosition.SideRightSmall, "Earn 100.000+ Coins", 20, "#ffffff", "#056DB6", true);
                // Ties the survey session to the same session user id that BitLabs receives below.
                CPXConfiguration cpxConfiguration = new CPXConfigurationBuilder(AppConfig.data.getSettings().get(0).getCpxAppId(), preferences.getUserId(), AppConfig.data.getSettings().get(0).getCpxHash(), cpxStyleConfiguration).build();
                cpxResearch = CPXResearch.Companion.init(cpxConfiguration);
                cpxResearch.registerListener(new SurveyListener());
                cpxResearch.setSurveyVisibleIfAvailable(true, hostActivity);
                CPXCardConfiguration cpxCardConfiguration = new CPXCardConfiguration.Builder()
                        .accentColor(Color.parseColor("#4800AA"))
                        .backgroundColor(Color.parseColor("#FFFFFF"))
                        .starColor(Color.parseColor("#FFAA00"))
                        .inactiveStarColor(Color.parseColor("#838393"))
                        .textColor(Color.parseColor("#8E8E93"))
                        .dividerColor(Color.parseColor("#5A7DFE"))
                        .cornerRadius(4.0f)
                        .cpxCardStyle(CPXCardStyle.DEFAULT)
                        .fixedCPXCardWidth(146)
                        .currencyPrefixImage(R.drawable.small_coins)
                        .hideCurrencyName(true)
                        .build();
                // Cards are inserted into llContainer, the view taken from the binding above.
                cpxResearch.insertCPXResearchCardsIntoContainer(hostActivity, cardContainer, cpxCardConfiguration);
            }
        } catch (Exception e) {
        }
        // With a non-empty token, BitLabs is initialised and native surveys are requested. The
        // response goes to a SurveysCallback built from a FragmentTask on this fragment with code
        // 6 and a MultiDispatcher with code 15.
        if (AppConfig.data.getSettings().get(0).getBitlabsToken() != null && !AppConfig.data.getSettings().get(0).getBitlabsToken().equals("")) {
            BitLabs.init(requireActivity(), AppConfig.data.getSettings().get(0).getBitlabsToken(), preferences.getUserId());
            FragmentTask onSurveys = new FragmentTask(this, 6);
            MultiDispatcher onError = new MultiDispatcher(15);
            // both the user id and the token must be set before BitLabs can be queried
            boolean initialised = !kotlin.text.StringsKt.isBlank(BitLabs.uid) & !kotlin.text.StringsKt.isBlank(BitLabs.token);
            BitLabsRepository repository = BitLabs.repository;
            // The request goes out only when the repository exists and both values are non-blank;
            // otherwise an error is logged and no surveys are fetched.
            if (repository != null && initialised) {
                repository.service.getSurveys("NATIVE").enqueue(new SurveysCallback(onSurveys, onError));
            } else {
                Log.e("BitLabs", "You should initialise BitLabs first! Call BitLabs::init()");
            }
        } else {
            // Same generic toast that initBitlabs shows for a null or empty token.
            Toast.makeText(hostActivity, "Something went wrong", Toast.LENGTH_SHORT).show();
        }
        bonusDialog = new AlertDialog.Builder(getActivity()).setView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_collect_bonus, null)).create();
        bonusDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        bonusDialog.getWindow().setWindowAnimations(R.style.Dialoganimation);
        bonusDialog.setCanceledOnTouchOutside(false);


        SliderView sliderView = binding.imageSlider;
        sliderView.setIndicatorAnimation(IndicatorAnimationType.WORM);
        sliderView.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
        sliderView.setAutoCycleDirection(SliderView.AUTO_CYCLE_DIRECTION_BACK_AND_FORTH);
        sliderView.setIndicatorSelectedColor(Color.WHITE);
        sliderView.setIndicatorUnselectedColor(Color.GRAY);
        // Auto-cycling starts with a 4-second interval, moving back and forth instead of wrapping,
        // before any banner has arrived from the request below.
        sliderView.setScrollTimeInSec(4);
        sliderView.startAutoCycle();
        ApiService api = ApiClientProvider.getRetrofit(getActivity()).create(ApiService.class);
        // The banner list loads asynchronously; SliderCallback receives this fragment and the
        // slider to fill.
        api.getSliderBanners().enqueue(new SliderCallback(this, sliderView));
        return binding.rootView;
    }

    @Override
    public void onResume() {
        // An earned reward is reported once. The flag is cleared before the request is queued, so
        // another resume does not resend it. The loading dialog is shown, and updateData is sent
        // with the session user id, with its response going to WalletCallback. Without a reward, a
        // new helper replaces the old one so the next daily tap can find a loaded ad.
        if (dailyBonus.rewardEarned) {
            dailyBonus.rewardEarned = false;
            pendingDialog.show();
            ApiService api = ApiClientProvider.getRetrofit(getActivity()).create(ApiService.class);
            api.updateData(RequestFactory.buildRequest("", "", "", "", "", 3, 0, preferences.getUserId(), 1)).enqueue(new WalletCallback(this));
        } else {
            initDailyBonus();
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
