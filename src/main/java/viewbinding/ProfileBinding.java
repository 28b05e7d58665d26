/*
 * Holds the profile screen's views in final fields that the constructor sets once. These are the
 * coin, email and username texts, a RoundedImageView icon, a Lottie animation view named uiswitch,
 * and nine RelativeLayout views whose names start with cv.
 */
package viewbinding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.makeramen.roundedimageview.RoundedImageView;

/** View binding of the profile screen (fragment_profile): the views ProfileFragment reads or wires. */
public final class ProfileBinding {
    public final RelativeLayout root;
    public final TextView coin;
    /**
     * The constructor takes these nine in the same order, between coin and email. Adding one means
     * changing the field list, the parameter list and the assignments together.
     */
    public final RelativeLayout cvAccount, cvChangelang, cvContact, cvDelete, cvFeedback, cvHistory, cvLogout, cvPrivacy, cvReward;
    public final TextView email;
    public final RoundedImageView icon;
    public final LottieAnimationView uiswitch;
    public final TextView username;

    /**
     * Takes fifteen views by position, and many share a type, so swapping two RelativeLayout
     * arguments still compiles and binds the wrong view.
     */
    public ProfileBinding(RelativeLayout root, TextView coin, RelativeLayout cvAccount, RelativeLayout cvChangelang,
            RelativeLayout cvContact, RelativeLayout cvDelete, RelativeLayout cvFeedback, RelativeLayout cvHistory,
            RelativeLayout cvLogout, RelativeLayout cvPrivacy, RelativeLayout cvReward, TextView email,
            RoundedImageView icon, LottieAnimationView uiswitch, TextView username) {
        this.root = root;
        this.coin = coin;
        this.cvAccount = cvAccount;
        this.cvChangelang = cvChangelang;
        this.cvContact = cvContact;
        this.cvDelete = cvDelete;
        this.cvFeedback = cvFeedback;
        this.cvHistory = cvHistory;
        this.cvLogout = cvLogout;
        this.cvPrivacy = cvPrivacy;
        this.cvReward = cvReward;
        this.email = email;
        this.icon = icon;
        this.uiswitch = uiswitch;
        this.username = username;
    }
}
