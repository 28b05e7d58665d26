/*
 * Holds the invite screen's views in final fields that the constructor sets once from views the
 * caller has already found; nothing here inflates the layout or looks the views up.
 */
package databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** The views of InviteFragment's layout (fragment_invite). */
public final class InviteBinding {
    public final RelativeLayout rootView;
    public final TextView claimbonus;
    public final ImageView copy;
    public final TextView referHistory;
    public final TextView refercode;
    public final TextView share;
    public final ImageView txtinvite;

    /**
     * Each argument is stored as given with no null check, so a missing view only shows up when a
     * caller uses that field.
     */
    public InviteBinding(RelativeLayout rootView, TextView claimbonus, ImageView copy, TextView referHistory, TextView refercode, TextView share, ImageView txtinvite) {
        this.rootView = rootView;
        this.claimbonus = claimbonus;
        this.copy = copy;
        this.referHistory = referHistory;
        this.refercode = refercode;
        this.share = share;
        this.txtinvite = txtinvite;
    }
}
