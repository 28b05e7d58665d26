/*
 * Builds the leaderboard screen by inflating its layout and checking that every expected child
 * view exists. It then binds the progress bar, the top-three name, coin and avatar views and a
 * list into a binding object. A RecyclerView shows the players list through the adapter. When a
 * network connection is reported, the leaderboard request is queued with a callback that receives
 * this fragment. The root view takes focus so that a key listener can handle the back key.
 */
package app.offers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ads.androidsdk.sdk.format.BannerLayout;
import com.airbnb.lottie.LottieAnimationView;
import com.aty.appvip.R;
import com.aty.appvip.databinding.LeaderboardBinding;

import app.adapter.LeaderboardAdapter;
import app.api.ApiClientProvider;
import app.api.ApiService;
import app.dispatch.ViewFinder;
import app.license.LicenseUtils;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * The binding, adapter and player list are all created in onCreateView and stay null until it
 * runs.
 */
public class LeaderboardFragment extends Fragment {

    public LeaderboardBinding binding;
    public LeaderboardAdapter adapter;
    /**
     * A new, empty list is created on each onCreateView and handed to the adapter built there.
     */
    public ArrayList players;
    public static final int DEFAULT_VALUE = 0;
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        // Clears FLAG_LAYOUT_NO_LIMITS on the host activity's window, so the screen is laid out
        // within normal bounds; this changes the whole window, not only this fragment, and the
        // flag stays cleared afterwards.
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        );


        // The layout is inflated with no parent, so the container's layout params are not applied
        // to the root; the container argument is not used here.
        View view = getLayoutInflater().inflate(R.layout.fragment_leaderboard, null, false);

        // i always holds the id of the view being looked up, so when a lookup returns null the
        // throw at the end names exactly that view.
        int i = R.id.BANNER;
        // Each lookup must succeed before the next one runs; the first null skips every deeper
        // block and falls through to the throw.
        BannerLayout bannerLayout = (BannerLayout) ViewFinder.findChildViewById(i, view);
        if (bannerLayout != null) {
            i = R.id.botmLyt;
            LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(i, view);
            if (linearLayout != null) {
                i = R.id.botmLyt2;
                LinearLayout linearLayout2 = (LinearLayout) ViewFinder.findChildViewById(i, view);
                if (linearLayout2 != null) {
                    i = R.id.botmLyt3;
                    LinearLayout linearLayout3 = (LinearLayout) ViewFinder.findChildViewById(i, view);
                    if (linearLayout3 != null) {
                        i = R.id.imgLyt;
                        RelativeLayout relativeLayout = (RelativeLayout) ViewFinder.findChildViewById(i, view);
                        if (relativeLayout != null) {
                            i = R.id.imgLyt2;
                            RelativeLayout relativeLayout2 = (RelativeLayout) ViewFinder.findChildViewById(i, view);
                            if (relativeLayout2 != null) {
                                i = R.id.imgLyt3;
                                RelativeLayout relativeLayout3 = (RelativeLayout) ViewFinder.findChildViewById(i, view);
                                if (relativeLayout3 != null) {
                                    // Like the layouts above, these three animation views must be
                                    // present for inflation to go on, although the binding built
                                    // below does not take them.
                                    i = R.id.lottie;
                                    LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewFinder.findChildViewById(i, view);
                                    if (lottieAnimationView != null) {
                                        i = R.id.lottie1;
                                        LottieAnimationView lottieAnimationView2 = (LottieAnimationView) ViewFinder.findChildViewById(i, view);
                                        if (lottieAnimationView2 != null) {
                                            i = R.id.lottie2;
                                            LottieAnimationView lottieAnimationView3 = (LottieAnimationView) ViewFinder.findChildViewById(i, view);
                                            if (lottieAnimationView3 != null) {
                                                // From here on, each view found is one that the
                                                // binding stores: the progress bar, three coin and
                                                // name text pairs, three avatars and the list.
                                                i = R.id.pb;
                                                ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(i, view);
                                                if (progressBar != null) {
                                                    // Text views come in per-rank pairs, coin then name:
                                                    // player 1, then player 2, then player 3.
                                                    i = R.id.player1Coin;
                                                    TextView textView = (TextView) ViewFinder.findChildViewById(i, view);
                                                    if (textView != null) {
                                                        i = R.id.player1Name;
                                                        TextView textView2 = (TextView) ViewFinder.findChildViewById(i, view);
                                                        if (textView2 != null) {
                                                            i = R.id.player2Coin;
                                                            TextView textView3 = (TextView) ViewFinder.findChildViewById(i, view);
                                                            if (textView3 != null) {
                                                                i = R.id.player2Name;
                                                                TextView textView4 = (TextView) ViewFinder.findChildViewById(i, view);
                                                                if (textView4 != null) {
                                                                    i = R.id.player3Coin;
                                                                    TextView textView5 = (TextView) ViewFinder.findChildViewById(i, view);
                                                                    if (textView5 != null) {
                                                                        i = R.id.player3Name;
                                                                        TextView textView6 = (TextView) ViewFinder.findChildViewById(i, view);
                                                                        if (textView6 != null) {
                                                                            // These are the avatar images for ranks one to
                                                                            // three, in that order.
                                                                            i = R.id.profile_image1;
                                                                            CircleImageView circleImageView = (CircleImageView) ViewFinder.findChildViewById(i, view);
                                                                            if (circleImageView != null) {
                                                                                i = R.id.profile_image2;
                                                                                CircleImageView circleImageView2 = (CircleImageView) ViewFinder.findChildViewById(i, view);
                                                                                if (circleImageView2 != null) {
                                                                                    i = R.id.profile_image3;
                                                                                    CircleImageView circleImageView3 = (CircleImageView) ViewFinder.findChildViewById(i, view);
                                                                                    if (circleImageView3 != null) {
                                                                                        i = R.id.rv;
                                                                                        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(i, view);
                                                                                        if (recyclerView != null) {
                                                                                            i = R.id.top_layout;
                                                                                            // top_layout is the last presence check and, like
                                                                                            // the banner and the animation views, it is not
                                                                                            // passed to the binding.
                                                                                            LinearLayout linearLayout4 = (LinearLayout) ViewFinder.findChildViewById(i, view);
                                                                                            if (linearLayout4 != null) {
                                                                                                // The layout root must itself be a RelativeLayout;
                                                                                                // any other root type makes this cast throw
                                                                                                // ClassCastException.
                                                                                                RelativeLayout relativeLayout4 = (RelativeLayout) view;
                                                                                                // Argument order matters: the text views go in as
                                                                                                // coin and name for player 1, then player 2, then
                                                                                                // player 3, followed by avatars 1 to 3 and the list,
                                                                                                // in the order of this constructor call.
                                                                                                binding = new LeaderboardBinding(relativeLayout4, progressBar, textView, textView2, textView3, textView4, textView5, textView6, circleImageView, circleImageView2, circleImageView3, recyclerView);

                                                                                                // A view receives key events only while it has
                                                                                                // focus, so the root is made focusable in touch mode
                                                                                                // and requests focus before the key listener is
                                                                                                // attached.
                                                                                                binding.root.setFocusableInTouchMode(true);
                                                                                                binding.root.requestFocus();

                                                                                                // Mode 2 is passed here; BackKeyListener's own code
                                                                                                // decides what the back key does on this screen.
                                                                                                binding.root.setOnKeyListener(new BackKeyListener(this, 2));

                                                                                                // The list starts empty, so the screen shows no rows
                                                                                                // until entries are added.
                                                                                                players = new ArrayList();
                                                                                                // Uses a vertical layout that is not reversed, so
                                                                                                // the first list item sits at the top.
                                                                                                binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                                                                                                adapter = new LeaderboardAdapter(getActivity(), players);
                                                                                                binding.recyclerView.setAdapter(adapter);
                                                                                                // The request is made only when a connection is
                                                                                                // reported. Offline, a short toast appears and the
                                                                                                // screen keeps an empty list, with no retry here.
                                                                                                if (LicenseUtils.isNetworkConnected(getActivity())) {
                                                                                                    // The call is queued asynchronously, so onCreateView
                                                                                                    // returns the view before any reply arrives.
                                                                                                    // LeaderboardCallback is given this fragment for
                                                                                                    // when the reply comes.
                                                                                                    ApiClientProvider.getRetrofit(getActivity()).create(ApiService.class).getLeaderboard()
                                                                                                            .enqueue(new LeaderboardCallback(this));
                                                                                                } else {
                                                                                                    Toast.makeText(getActivity(), getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                                                                                                }

                                                                                                // This is the only return, reached only after every
                                                                                                // lookup above has found its view.
                                                                                                return binding.root;
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null. For example, if player2Name is missing, i was last
        // set to R.id.player2Name, so the message ends with that resource's name in
        // package:type/entry form, ending in id/player2Name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
