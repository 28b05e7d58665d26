/*
 * Handles the leaderboard request result for LeaderboardFragment. A successful non-empty response
 * fills the three podium slots from the first three entries, appends every later entry to the
 * fragment's players list and refreshes its adapter. onFailure does nothing.
 */
package app.offers;

import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.List;

import app.api.ApiUrls;
import model.LeaderboardEntry;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class LeaderboardCallback implements Callback<List<LeaderboardEntry>> {
    public final LeaderboardFragment fragment;

    public LeaderboardCallback(LeaderboardFragment leaderboardFragment) {
        this.fragment = leaderboardFragment;
    }

    @Override // retrofit2.Callback
    public final void onFailure(Call<List<LeaderboardEntry>> call, Throwable th) {
    }

    @Override // retrofit2.Callback
    public final void onResponse(Call<List<LeaderboardEntry>> call, Response<List<LeaderboardEntry>> response) {
        LeaderboardFragment leaderboardFragment = this.fragment;
        // The progress bar is hidden for any response, including unsuccessful ones.
        leaderboardFragment.binding.progressBar.setVisibility(View.GONE);
        if (response.isSuccessful()) {
            List<LeaderboardEntry> list = response.body();
            // An empty body skips everything, including the adapter refresh.
            if (list.size() != 0) {
                for (int i = 0; i < list.size(); i++) {
                    // Indexes 0, 1 and 2 each rerun the same podium block, which reads fixed
                    // positions; only from index 3 on do entries go to players. Example: five
                    // entries put 0 to 2 on the podium, and players gains entries 3 and 4.
                    if (i < 3) {
                        // With one or two entries, get(1) or get(2) throws inside the try and the
                        // catch swallows it. With one entry, only the first name and coins are set
                        // and no image loads.
                        try {
                            leaderboardFragment.binding.firstName.setText(list.get(0).getName());
                            leaderboardFragment.binding.firstCoins.setText(list.get(0).getCoins());
                            leaderboardFragment.binding.secondName.setText(list.get(1).getName());
                            leaderboardFragment.binding.secondCoins.setText(list.get(1).getCoins());
                            leaderboardFragment.binding.thirdName.setText(list.get(2).getName());
                            leaderboardFragment.binding.thirdCoins.setText(list.get(2).getCoins());
                            String image1 = list.get(0).getImage();
                            String image2 = list.get(1).getImage();
                            String image3 = list.get(2).getImage();
                            // Null or empty image values are skipped. A value starting with http
                            // loads as is; anything else is appended to USER_IMAGES_URL. All
                            // images are center-cropped.
                            if (image1 != null && !image1.equals("")) {
                                if (image1.startsWith("http")) {
                                    ((RequestBuilder) Glide.with(leaderboardFragment.requireActivity()).load(image1).centerCrop()).into(leaderboardFragment.binding.firstImage);
                                } else {
                                    ((RequestBuilder) Glide.with(leaderboardFragment.requireActivity()).load(ApiUrls.USER_IMAGES_URL + image1).centerCrop()).into(leaderboardFragment.binding.firstImage);
                                }
                            }
                            if (image2 != null && !image2.equals("")) {
                                if (image2.startsWith("http")) {
                                    ((RequestBuilder) Glide.with(leaderboardFragment.requireActivity()).load(image2).centerCrop()).into(leaderboardFragment.binding.secondImage);
                                } else {
                                    ((RequestBuilder) Glide.with(leaderboardFragment.requireActivity()).load(ApiUrls.USER_IMAGES_URL + image2).centerCrop()).into(leaderboardFragment.binding.secondImage);
                                }
                            }
                            if (image3 != null && !image3.equals("")) {
                                if (image3.startsWith("http")) {
                                    ((RequestBuilder) Glide.with(leaderboardFragment.requireActivity()).load(image3).centerCrop()).into(leaderboardFragment.binding.thirdImage);
                                } else {
                                    ((RequestBuilder) Glide.with(leaderboardFragment.requireActivity()).load(ApiUrls.USER_IMAGES_URL + image3).centerCrop()).into(leaderboardFragment.binding.thirdImage);
                                }
                            }
                        } catch (Exception e) {
                        }
                    } else {
                        leaderboardFragment.players.add(list.get(i));
                    }
                }
                // Refreshed once after the loop, whatever number of entries reached players.
                leaderboardFragment.adapter.notifyDataSetChanged();
            }
        }
    }
}
