/*
 * Handles the share and referral-history controls of InviteFragment, chosen by the action code.
 * Code 0 counts an interstitial and opens the system share chooser with a plain-text invite; any
 * other value opens ReferHistoryActivity.
 */
package app.offers;

import android.content.Intent;
import android.text.Html;
import android.view.View;

import com.aty.appvip.R;
import com.aty.appvip.ui.activity.ReferHistoryActivity;

public final class ShareOrHistoryListener implements View.OnClickListener {
    public final int action;
    public final InviteFragment fragment;

    public ShareOrHistoryListener(InviteFragment inviteFragment, int i) {
        this.action = i;
        this.fragment = inviteFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        InviteFragment inviteFragment = this.fragment;
        switch (i) {
            case 0:
                inviteFragment.adManager.countAndShowInterstitial();
                Intent intent = new Intent("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.SUBJECT", inviteFragment.getString(R.string.app_name));
                // The invite text holds the stored referid code and a store link built from the
                // running app's package name, so it follows whichever package the app is installed
                // as.
                intent.putExtra("android.intent.extra.TEXT", (String.valueOf(Html.fromHtml("")) + "\nNhập mã giới thiệu " + inviteFragment.preferences.getString("referid") + " nhận ngay 10.000 coins.") + "\nDownload link: https://play.google.com/store/apps/details?id=" + inviteFragment.getActivity().getPackageName());
                intent.setType("text/plain");
                inviteFragment.startActivity(Intent.createChooser(intent, "Share"));
                break;
            default:
                // Every code other than 0 lands here; InviteFragment passes 1 for the
                // refer-history button.
                inviteFragment.startActivity(new Intent(inviteFragment.hostActivity, ReferHistoryActivity.class));
                break;
        }
    }
}
