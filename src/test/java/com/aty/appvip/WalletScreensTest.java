/*
 * Tests the wallet screens against a BackendServer: withdraw, claim bonus, refer history and about
 * us as activities, coin history inside Host, and leaderboard and invite inside MainActivity
 * through EarnScreensTest.open. setUp signs user "1" in before each test and keeps the
 * SessionPrefs it returns, so credits and debits can be read back from prefs. Tests change the
 * backend's JSON store to steer the answers, wait for a view's visibility or a dialog, then read
 * views through the screens' bindings with row and text.
 */
package com.aty.appvip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.aty.appvip.ui.activity.AboutusActivity;
import com.aty.appvip.ui.activity.ClaimBonus;
import com.aty.appvip.ui.activity.MainActivity;
import com.aty.appvip.ui.activity.ReferHistoryActivity;
import com.aty.appvip.ui.activity.WithdrawActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.offers.CoinHistoryFragment;
import app.offers.InviteFragment;
import app.offers.LeaderboardFragment;
import app.util.SessionPrefs;
import server.BackendServer;

/** The wallet's screens (withdraw, coin and refer history, leaderboard, invite, claim bonus, about us) against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WalletScreensTest {
    /**
     * Both are set in setUp before every test.
     */
    private BackendServer backend;
    private SessionPrefs prefs;

    /** A screen that shows one fragment, as the main screen's container does. */
    public static class Host extends FragmentActivity {
        @Override
        protected void onCreate(Bundle state) {
            super.onCreate(state);
            FrameLayout container = new FrameLayout(this);
            container.setId(R.id.frame_container);
            setContentView(container);
        }

        /**
         * Each call builds a new Host, so fragments shown this way never share an activity.
         */
        static <F extends Fragment> F show(F fragment) {
            return show(Robolectric.buildActivity(Host.class).setup().get(), fragment);
        }

        static <F extends Fragment> F show(Host host, F fragment) {
            host.getSupportFragmentManager().beginTransaction().add(R.id.frame_container, fragment).commit();
            // commit only schedules the transaction; running it here means the fragment's view and
            // binding exist when show returns.
            host.getSupportFragmentManager().executePendingTransactions();
            return fragment;
        }
    }

    @Before
    public void setUp() throws Exception {
        AppHost.init();
        backend = AppHost.backend();
        // Signs in user "1"; the returned prefs are the ones the screens read and write.
        prefs = AppHost.signIn(backend, "1");
    }

    @Test
    public void withdrawalAboveTheWalletIsRefusedAndOneWithinLowersIt() {
        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        AppHost.waitFor(() -> withdraw.binding.recyclerView.getVisibility() == View.VISIBLE);
        // The list is visible once loading ends, by which point both served withdrawal options are
        // in items.
        assertEquals(2, withdraw.items.size());
        row(withdraw.binding.recyclerView, 0).performClick();
        assertTrue(withdraw.withdrawForm.dialog.isShowing());
        // An empty form is refused locally with a toast and never reaches the backend.
        withdraw.formBinding.submit.performClick();
        assertEquals(withdraw.getString(R.string.fill_required_detail), ShadowToast.getTextOfLatestToast());

        // The text typed into amountInput is what the backend stores as the withdrawal's account,
        // as the last check shows.
        withdraw.formBinding.amountInput.setText("demo@paypal");
        withdraw.formBinding.submit.performClick();
        AppHost.waitFor(withdraw.dialog::isShowing);
        // The first option costs more than the signed-in user's wallet, so the backend refuses it
        // and the result dialog shows the oops heading.
        assertEquals("Not enough coins", text(withdraw.dialog.findViewById(R.id.txt)));
        assertEquals(withdraw.getString(R.string.oops), text(withdraw.dialog.findViewById(R.id.congrts)));
        assertEquals(0, backend.store.getAsJsonArray("withdrawals").size());

        withdraw.dialog.findViewById(R.id.closebtn).performClick();
        // Wallet 1500 minus the first option leaves 500, which puts that option at 1000 coins.
        backend.store.getAsJsonArray("users").get(0).getAsJsonObject().addProperty("wallet", 1500);
        row(withdraw.binding.recyclerView, 0).performClick();
        withdraw.formBinding.amountInput.setText("demo@paypal");
        withdraw.formBinding.submit.performClick();
        AppHost.waitFor(withdraw.dialog::isShowing);
        // A successful withdrawal updates prefs and the coins view to the new balance and closes
        // the form dialog.
        assertEquals("500", prefs.getString("wallet"));
        assertEquals("500", text(withdraw.binding.coins));
        assertFalse(withdraw.withdrawForm.dialog.isShowing());
        assertEquals("demo@paypal", backend.store.getAsJsonArray("withdrawals").get(0).getAsJsonObject().get("account").getAsString());
    }

    @Test
    public void aServerErrorIsShownAsTheWithdrawalOrClaimResult() throws Exception {
        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        AppHost.waitFor(() -> withdraw.binding.recyclerView.getVisibility() == View.VISIBLE);
        ClaimBonus claim = Robolectric.buildActivity(ClaimBonus.class).setup().get();
        // Set after both screens are built; both requests then get the server's error, which each
        // result dialog shows as its text.
        AppHost.serverError(withdraw);
        row(withdraw.binding.recyclerView, 0).performClick();
        withdraw.formBinding.amountInput.setText("demo@paypal");
        withdraw.formBinding.submit.performClick();
        claim.binding.input.setText("AV2");
        claim.binding.submit.performClick();
        AppHost.waitFor(() -> withdraw.dialog.isShowing() && claim.dialog.isShowing());
        assertEquals("Internal Server Error", text(withdraw.dialog.findViewById(R.id.txt)));
        assertEquals("Internal Server Error", text(claim.dialog.findViewById(R.id.txt)));
    }

    @Test
    public void coinHistoryListsTheUsersLinesOrTheNoResultPanelOrWarnsOffline() {
        CoinHistoryFragment history = Host.show(new CoinHistoryFragment());
        AppHost.waitFor(() -> history.binding.recyclerView.getVisibility() == View.VISIBLE);
        // The signed-in user's two history lines; the first is titled "Sign-up bonus".
        assertEquals(2, history.list.size());
        assertEquals("Sign-up bonus", text(row((RecyclerView) history.binding.recyclerView, 0).findViewById(R.id.row_title)));

        // An empty history array makes the fragment show its noResult panel in place of the list.
        backend.store.add("history", new JsonArray());
        CoinHistoryFragment empty = Host.show(new CoinHistoryFragment());
        AppHost.waitFor(() -> empty.binding.noResult.getVisibility() == View.VISIBLE);

        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // Every network reported by the connectivity service is marked disconnected before the
        // fragment is shown, so it finds no connection.
        for (NetworkInfo network : ((ConnectivityManager) host.getSystemService(Context.CONNECTIVITY_SERVICE)).getAllNetworkInfo()) {
            shadowOf(network).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }
        Host.show(host, new CoinHistoryFragment());
        // No waitFor here, because the offline text is checked right after the fragment is shown.
        assertNotNull(MainScreenTest.withText(host.getWindow().getDecorView(), host.getString(R.string.no_internet)));
    }

    @Test
    public void referHistoryListsTheFriendsOrOnlyTheEmptyView() {
        ReferHistoryActivity refer = Robolectric.buildActivity(ReferHistoryActivity.class).setup().get();
        AppHost.waitFor(() -> refer.binding.contentView.getVisibility() == View.VISIBLE);
        assertEquals("Mai Tran", refer.items.get(0).getName());
        // The title counts the loaded friends, so with one item it reads "1 friends joined".
        assertEquals("1 friends joined", text(refer.binding.titleView));
        assertEquals(View.GONE, refer.binding.emptyView.getVisibility());
        refer.binding.back.performClick();
        assertTrue(refer.isFinishing());

        // Signs user "2" in; per the checks below that user has no referred friends, so only the
        // empty view shows.
        AppHost.signIn(backend, "2");
        ReferHistoryActivity none = Robolectric.buildActivity(ReferHistoryActivity.class).setup().get();
        AppHost.waitFor(() -> none.binding.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, none.binding.contentView.getVisibility());
    }

    @Test
    public void leaderboardPutsTheTopThreeOnThePodiumAndTheRestInTheList() {
        // Adds two users with wallets 900 and 100. Together with the store's 1200 and 500 the
        // podium reads 1200, 900, 500, and the list keeps only the 100.
        for (String[] u : new String[][]{{"3", "Ann Lee", "900"}, {"4", "Bo Kim", "100"}}) {
            JsonObject user = new JsonObject();
            user.addProperty("id", u[0]);
            user.addProperty("name", u[1]);
            user.addProperty("wallet", Long.parseLong(u[2]));
            backend.store.getAsJsonArray("users").add(user);
        }
        LeaderboardFragment board = EarnScreensTest.open(Robolectric.buildActivity(MainActivity.class).setup(), new LeaderboardFragment());
        // The progress bar goes away once the board has loaded.
        AppHost.waitFor(() -> board.binding.progressBar.getVisibility() == View.GONE);
        // Joined into one string so that a mismatch shows the whole podium at once.
        assertEquals("Mai Tran 1200 Ann Lee 900 Demo User 500", text(board.binding.firstName) + " " + text(board.binding.firstCoins) + " "
                + text(board.binding.secondName) + " " + text(board.binding.secondCoins) + " " + text(board.binding.thirdName) + " " + text(board.binding.thirdCoins));
        assertEquals(1, board.players.size());
        assertEquals("Bo Kim", text(row(board.binding.recyclerView, 0).findViewById(R.id.row_title)));
    }

    @Test
    public void inviteShowsTheCodeAndItsButtonsCopyShareAndOpenTheirScreens() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        InviteFragment invite = EarnScreensTest.open(main, new InviteFragment());
        // The signed-in user's own referral code.
        assertEquals("AV1", text(invite.binding.refercode));
        invite.binding.copy.performClick();
        // The copy button puts the code into the primary clip.
        ClipboardManager clipboard = (ClipboardManager) main.get().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("AV1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        invite.binding.share.performClick();
        assertTrue(shared(main).contains("AV1"));
        invite.binding.txtinvite.performClick();
        assertTrue(shared(main).contains("Use my referral code AV1"));
        // getNextStartedActivity removes the intent it returns, so each check sees the screen
        // opened by the click just before it.
        invite.binding.claimbonus.performClick();
        assertEquals(ClaimBonus.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
        invite.binding.referHistory.performClick();
        assertEquals(ReferHistoryActivity.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void claimBonusRefusesAnUnknownCodeThenCreditsAndHidesTheClaim() {
        ClaimBonus claim = Robolectric.buildActivity(ClaimBonus.class).setup().get();
        // An unknown code is refused, shown with the backend's message under the oops heading.
        claim.binding.input.setText("AV99");
        claim.binding.submit.performClick();
        AppHost.waitFor(claim.dialog::isShowing);
        assertEquals("This referral code is not valid", text(claim.dialog.findViewById(R.id.txt)));
        assertEquals(claim.getString(R.string.oops), text(claim.dialog.findViewById(R.id.congrts)));

        // The result dialog is closed before a second attempt with a code the backend accepts.
        claim.dialog.findViewById(R.id.closebtn).performClick();
        claim.binding.input.setText("AV2");
        claim.binding.submit.performClick();
        // The arguments pair a 100-coin "Referral bonus" with a wallet total of 600, that is 500
        // before the claim.
        EarnScreensTest.assertCredited(backend, prefs, claim.dialog, 600, "100", "Referral bonus");
        claim.binding.back.performClick();
        assertTrue(claim.isFinishing());
        // A fresh InviteFragment reads the claim as used and hides its claim button.
        InviteFragment invite = EarnScreensTest.open(Robolectric.buildActivity(MainActivity.class).setup(), new InviteFragment());
        assertEquals(View.GONE, invite.binding.claimbonus.getVisibility());
    }

    /**
     * Expects the next started intent to be a chooser wrapping the share intent in EXTRA_INTENT,
     * and returns that intent's text. Reading it uses up the started intent.
     */
    private static String shared(ActivityController<MainActivity> main) {
        Intent chooser = shadowOf(main.get()).getNextStartedActivity();
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void aboutUsListsTheSocialLinks() {
        AboutusActivity about = Robolectric.buildActivity(AboutusActivity.class).setup().get();
        // The list shows once loading ends, and the loading layout is then gone.
        AppHost.waitFor(() -> about.binding.recyclerView.getVisibility() == View.VISIBLE);
        assertEquals("Contact us", text(row(about.binding.recyclerView, 1).findViewById(R.id.row_title)));
        assertEquals(View.GONE, about.binding.loadingLayout.getVisibility());
        // The second row starts an intent with a mailto link.
        row(about.binding.recyclerView, 1).performClick();
        assertEquals("mailto:support@example.com", shadowOf(about).getNextStartedActivity().getDataString());
        about.binding.back.performClick();
        assertTrue(about.isFinishing());
    }

    /**
     * Returns the child at position inside the list's first child, which must be a ViewGroup. With
     * no child laid out, getChildAt(0) gives null and the call throws NullPointerException.
     */
    static View row(RecyclerView list, int position) {
        return ((ViewGroup) list.getChildAt(0)).getChildAt(position);
    }

    /**
     * Fails the cast for a view that isn't a TextView.
     */
    static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
