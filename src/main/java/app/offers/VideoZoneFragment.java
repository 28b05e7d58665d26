/*
 * Shows a server-supplied list of videos with ad placeholders mixed in, and opens YTVideoActivity
 * for a tapped item. onCreateView binds the views, loads a banner, wires the adapter and starts
 * loadVideos only when the network is connected. onItemClick stores the tapped position in the
 * static AppConfig. When AppConfig.videoWatched is true on resume, that entry is removed, and the
 * list is fetched again once fewer than five entries remain.
 */
package app.offers;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aty.appvip.R;
import com.aty.appvip.ui.activity.YTVideoActivity;
import com.applovin.impl.a.a.b_2;

import adapter.OfferAdapter;
import app.ads.AdConfig;
import app.ads.BannerAdManager;
import app.api.ApiClientProvider;
import app.api.ApiService;
import databinding.VideoZoneBinding;
import app.dispatch.ViewFinder;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.license.LicenseUtils;
import callbacks.ItemClickListener;
import model.DataItemWithImage;
import toolbar.ToolbarBinding;
import app.util.AppConfig;
import app.util.RequestFactory;
import app.util.SessionPrefs;

import java.util.ArrayList;
import java.util.List;

public class VideoZoneFragment extends Fragment implements AdConfig, ItemClickListener {
    /**
     * Holds videos and ad placeholders. AppConfig.videoPosition indexes into this list.
     */
    public ArrayList<DataItemWithImage> videos;
    public OfferAdapter videoAdapter;
    public FragmentActivity hostActivity;
    public SessionPrefs sessionHelper;
    /**
     * Counts videos since the last placeholder. A reload does not reset it, so the spacing
     * continues across loads.
     */
    public int adCounter = 0;
    public VideoZoneBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = getLayoutInflater().inflate(R.layout.fragment_video, null, false);
        requireChild(view, R.id.BANNER);
        // The root is cast to FrameLayout and used both as binding root and container, so a layout
        // with another root type throws ClassCastException.
        FrameLayout layout = (FrameLayout) view;
        RelativeLayout noResult = requireChild(view, R.id.no_result);
        RecyclerView recyclerView = requireChild(view, R.id.recyclerview);
        LinearLayout shimmer = requireChild(view, R.id.shimmer_view_container);
        // back and the title are looked up inside the included tool view, not in the root.
        View tool = requireChild(view, R.id.tool);
        ImageView back = requireChild(tool, R.id.back);
        TextView toolbarTitle = requireChild(tool, R.id.toolbar);
        ToolbarBinding toolbarBinding = new ToolbarBinding((RelativeLayout) tool, back, toolbarTitle);
        binding = new VideoZoneBinding(layout, layout, noResult, recyclerView, shimmer, toolbarBinding);
        sessionHelper = new SessionPrefs(getActivity());
        hostActivity = getActivity();

        BannerAdManager bannerAdManager = new BannerAdManager(hostActivity);

        bannerAdManager.loadBanner(binding.container);
        // The host activity has to contain R.id.navigation, or this call throws
        // NullPointerException.
        getActivity().findViewById(R.id.navigation).setVisibility(View.GONE);

        binding.toolbar.title.setText(getString(R.string.activity_videozone));
        videos = new ArrayList<>();

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        videoAdapter = new OfferAdapter(getActivity(), videos);
        videoAdapter.clickListener = this;
        binding.recyclerView.setAdapter(videoAdapter);

        binding.toolbar.back.setOnClickListener(new b_2(this, 18));

        // Focus is needed for the root to receive key events for the back-key listener set below.
        binding.container.setFocusableInTouchMode(true);
        binding.container.requestFocus();

        binding.container.setOnKeyListener(new ProfileOffersVideoBackKeyListener(this, 2));

        // Without a connection no request is made and updateVisibility is never called, so the
        // shimmer stays visible next to the message.
        if (LicenseUtils.isNetworkConnected(getActivity())) {
            loadVideos();
        } else {
            RequestFactory.showMessage(getActivity(), getString(R.string.no_internet));
        }
        return binding.container;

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
        // Stored in static AppConfig so onResume can remove the watched entry after the player
        // activity returns.
        AppConfig.videoPosition = position;
        Intent intent = new Intent(hostActivity, YTVideoActivity.class);
        intent.putExtra("video_id", videos.get(position).getVideoId());
        intent.putExtra("timer", videos.get(position).getTimer());
        intent.putExtra("point", videos.get(position).getPoint());
        intent.putExtra("id", videos.get(position).getId());
        startActivity(intent);
    }

    /**
     * Requests type-6 items with the fixed arguments 2 and 1 plus the user id, and appends them to
     * videos.
     */
    public final void loadVideos(){
        int type = 6;
        int position = 2;
        ApiService apiService = ApiClientProvider.getRetrofit(getActivity()).create(ApiService.class);
        Call<List<DataItemWithImage>> videoCall = apiService.getDataList(RequestFactory.buildRequest("", "", "", "", "", type, position, sessionHelper.getUserId(),1));
        videoCall.enqueue(new Callback<List<DataItemWithImage>>() {
            @Override
            public void onResponse(Call<List<DataItemWithImage>> call, Response<List<DataItemWithImage>> response) {
                if (!response.isSuccessful() || response.body().size() <= 0) {
                    updateVisibility(VideoZoneFragment.this, false);
                    return;
                }
                updateVisibility(VideoZoneFragment.this, true);
                List<DataItemWithImage> responseList = response.body();
                // Every entry is kept here, unlike in the offers list. Starting with adCounter at
                // 0, rewardedInterval 3 and six videos, the list becomes v1, v2, v3, ad, v4, v5,
                // v6, ad.
                for (int i = 0; i < responseList.size(); i++) {
                    videos.add(responseList.get(i));
                    adCounter++;
                    if (adCounter == rewardedInterval) {
                        adCounter = 0;
                        // Only the three matched strings add a placeholder (viewType 5, 4 or 3);
                        // any other value adds nothing after the counter reset.
                        switch (rewardedAdUnit) {
                            case "startapp":
                                DataItemWithImage adObjStart = new DataItemWithImage();
                                adObjStart.viewType = 5;
                                videos.add(adObjStart);
                                break;
                            case "admob":
                                DataItemWithImage adObjAdmob = new DataItemWithImage();
                                adObjAdmob.viewType = 4;
                                videos.add(adObjAdmob);
                                break;
                            case "fb":
                                DataItemWithImage adObjFb = new DataItemWithImage();
                                adObjFb.viewType = 3;
                                videos.add(adObjFb);
                                break;
                        }
                    }
                }
                videoAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<List<DataItemWithImage>> call, Throwable t) {
                updateVisibility(VideoZoneFragment.this, false);
            }
        });
    }

    @Override
    public void onResume() {
        // The static flag and position are both reset after use, so each watch is handled once.
        if (AppConfig.videoWatched) {
            int pos = AppConfig.videoPosition;
            // Removes by index, so pos has to be within the list or IndexOutOfBoundsException is
            // thrown.
            videos.remove(pos);
            videoAdapter.notifyDataSetChanged();
            AppConfig.videoPosition = 0;
            AppConfig.videoWatched = false;
            // Placeholders count toward the size. Example: 5 entries, one removed, leaves 4, so
            // the list is cleared and fetched again.
            if (videos.size() < 5) {
                videos.clear();
                loadVideos();
            }
        }
        super.onResume();
    }

    /**
     * The shimmer is hidden in both cases. Only one of recyclerView and noResult is made visible;
     * the other keeps its current visibility.
     */
    public static void updateVisibility(VideoZoneFragment fragment, boolean isContentAvailable) {
        if (isContentAvailable) {
            fragment.binding.shimmer.setVisibility(View.GONE);
            fragment.binding.recyclerView.setVisibility(View.VISIBLE);
        } else {
            fragment.binding.shimmer.setVisibility(View.GONE);
            fragment.binding.noResult.setVisibility(View.VISIBLE);
        }
    }
}
