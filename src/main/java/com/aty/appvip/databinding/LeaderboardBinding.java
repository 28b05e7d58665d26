/*
 * Bundles the leaderboard layout's views, built by the caller rather than inflated here. It holds
 * the top three entries' coins, names and images, a progress bar, and a list view.
 */
package com.aty.appvip.databinding;

import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

/** The views of LeaderboardFragment's layout (fragment_leaderboard): the podium and the list. */
public final class LeaderboardBinding {
    public final RelativeLayout root;
    public final ProgressBar progressBar;
    public final TextView firstCoins, firstName, secondCoins, secondName, thirdCoins, thirdName;
    public final CircleImageView firstImage, secondImage, thirdImage;
    public final RecyclerView recyclerView;

    /**
     * The six TextView arguments share one type, so passing them in the wrong order compiles but
     * shows names in the coin slots. The order is first, second, third, each as coins then name.
     */
    public LeaderboardBinding(RelativeLayout root, ProgressBar progressBar, TextView firstCoins, TextView firstName, TextView secondCoins, TextView secondName,
            TextView thirdCoins, TextView thirdName, CircleImageView firstImage, CircleImageView secondImage, CircleImageView thirdImage, RecyclerView recyclerView) {
        this.root = root;
        this.progressBar = progressBar;
        this.firstCoins = firstCoins;
        this.firstName = firstName;
        this.secondCoins = secondCoins;
        this.secondName = secondName;
        this.thirdCoins = thirdCoins;
        this.thirdName = thirdName;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        // The constructor checks nothing, so a null argument stays null until that field is used.
        this.recyclerView = recyclerView;
    }
}
