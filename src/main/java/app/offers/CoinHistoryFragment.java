/*
 * Shows the user's coin history in a RecyclerView, fetched once each time the view is created.
 * onCreateView inflates the layout, checks that three views exist, and builds the binding and the
 * adapter over the shared list. If the device is online it enqueues a Retrofit call with this
 * fragment as the callback; otherwise it shows an indefinite warning snackbar and sends no
 * request. onResponse appends the entries, inserting ad placeholder items at a fixed interval,
 * then refreshes the adapter. Failures and empty or unsuccessful responses go to
 * showResults(false).
 */
package app.offers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aty.appvip.R;

import de.mateware.snacky.Snacky;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import adapter.HistoryAdapter;
import app.ads.AdConfig;
import app.api.ApiClientProvider;
import app.api.ApiService;
import binding.FragmentBinding;
import app.dispatch.ViewFinder;
import app.util.RequestFactory;
import app.util.SessionPrefs;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.license.LicenseUtils;
import model.CoinHistoryItem;

public class CoinHistoryFragment extends Fragment implements Callback<List<CoinHistoryItem>>, AdConfig {
    public FragmentActivity activity;
    public ArrayList<CoinHistoryItem> list;
    public HistoryAdapter adapter;
    public FragmentBinding binding;
    public SessionPrefs prefs;
    /**
     * Counts entries added since the last ad placeholder. It is a field, so a partial count
     * carries over between responses, and it resets to zero only when it reaches the interval.
     */
    public int position;

    public CoinHistoryFragment() {
    }

    /**
     * Builds the exception that onCreateView throws when the layout lacks a required id; the
     * message carries the id's resource name.
     */
    private static NullPointerException missingView(View view, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = getLayoutInflater().inflate(R.layout.fragment_coin_history, null, false);
        RelativeLayout noResult = (RelativeLayout) ViewFinder.find(R.id.no_result, view);
        if (noResult == null) {
            throw missingView(view, R.id.no_result);
        }
        RecyclerView recyclerView = (RecyclerView) ViewFinder.find(R.id.recyclerView, view);
        if (recyclerView == null) {
            throw missingView(view, R.id.recyclerView);
        }
        LinearLayout shimmerViewContainer = (LinearLayout) ViewFinder.find(R.id.shimmer_view_container, view);
        if (shimmerViewContainer == null) {
            throw missingView(view, R.id.shimmer_view_container);
        }
        // The binding holds the no-result panel, the RecyclerView and the shimmer container, in
        // that order. showResults depends on it.
        binding = new FragmentBinding((FrameLayout) view, noResult, recyclerView, shimmerViewContainer, 3);
        activity = getActivity();

        prefs = new SessionPrefs(getActivity());

        // The list must exist before the adapter, which is given this same list; onResponse adds
        // to it, and the rows appear after notifyDataSetChanged.
        this.list = new ArrayList<>();

        ((RecyclerView) binding.recyclerView).setHasFixedSize(true);
        ((RecyclerView) binding.recyclerView).setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new HistoryAdapter(getActivity(), this.list);
        ((RecyclerView) binding.recyclerView).setAdapter(adapter);

        // With no connection, showResults is never called, so the shimmer container keeps its
        // layout visibility.
        if (LicenseUtils.isNetworkConnected(activity)) {

            ApiService service = ApiClientProvider.getRetrofit(getActivity()).create(ApiService.class);
            String map = RequestFactory.buildRequest(
                    "", "", "", "", "", 12, 0, prefs.getUserId(), 1);
            Call<List<CoinHistoryItem>> call = service.getDataEntries(map);
            // The call runs asynchronously, and Retrofit on Android delivers onResponse or
            // onFailure on the main thread, where touching the views is allowed.
            call.enqueue(this);
        } else {
            Snacky.builder()
                    .setActivity(getActivity())
                    .setText(getString(R.string.no_internet))
                    .setDuration(Snacky.LENGTH_INDEFINITE)
                    .setActionText(android.R.string.ok)
                    .warning()
                    .show();
        }

        FragmentBinding fragmentCoinHistoryBinding = this.binding;
        // Both branches return the same root, so the binding id does not change the result.
        switch (fragmentCoinHistoryBinding.id) {
            case 3:
                return fragmentCoinHistoryBinding.root;
            default:
                return fragmentCoinHistoryBinding.root;
        }
    }

    /**
     * Both outcomes hide the shimmer. true shows the list and false shows the no-result panel;
     * neither hides the other view, so that view keeps its layout default.
     */
    public final void showResults(boolean show) {
        if (show) {
            binding.shimmerViewContainer.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);
            return;
        }
        binding.shimmerViewContainer.setVisibility(View.GONE);
        binding.noResult.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void onPause() {
        super.onPause();
    }

    @Override
    public void onFailure(Call<List<CoinHistoryItem>> call, Throwable error) {
        showResults(false);
    }

    @Override
    public void onResponse(Call<List<CoinHistoryItem>> call, Response<List<CoinHistoryItem>> response) {
        if (response.isSuccessful()) {
            List<CoinHistoryItem> entries = response.body();
            // A successful but empty list falls through to showResults(false), the same as a
            // failed call.
            if (entries.size() > 0) {
                showResults(true);
                for (int i = 0; i < entries.size(); i++) {
                    this.list.add(entries.get(i));
                    this.position++;

                    // Insert an ad placeholder after every configured number of entries
                    if (position == AdConfig.rewardedInterval) {
                        position = 0;

                        // An ad unit string that matches no case adds no placeholder, but position
                        // has already been reset, so counting starts again anyway.
                        switch (AdConfig.rewardedAdUnit) {
                            case "admob":
                                CoinHistoryItem dataEntry = new CoinHistoryItem();
                                dataEntry.adType = 2;
                                this.list.add(dataEntry);
                                break;
                            case "fb":
                                CoinHistoryItem dataEntry1 = new CoinHistoryItem();
                                dataEntry1.adType = 1;
                                this.list.add(dataEntry1);
                                break;
                            case "startapp":
                                CoinHistoryItem dataEntry3 = new CoinHistoryItem();
                                dataEntry3.adType = 3;
                                this.list.add(dataEntry3);
                                break;
                        }
                    }
                }
                // A single full refresh after the loop covers both the entries and the
                // placeholders that were added.
                this.adapter.notifyDataSetChanged();
                return;
            }
        }
        showResults(false);
    }
}
