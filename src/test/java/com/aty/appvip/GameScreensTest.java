/*
 * Drives the spin wheel, scratch card and math quiz activities under Robolectric against the test
 * backend, signed in as user 1 with a wallet of 500. Each play test builds its activity, waits
 * until the counter reads 10, plays once and checks the credit in the stored wallet and the
 * counter dropping to 9. useUp then writes a full count for today straight into the backend's
 * store, so the next play meets the daily limit and leaves the wallet unchanged. The main looper
 * is advanced by hand with idleFor to carry the spin through its timed result and cooldown.
 */
package com.aty.appvip;

import static com.aty.appvip.SignInScreensTest.button;
import static com.aty.appvip.SignInScreensTest.message;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.aty.appvip.ui.activity.MathQuiz;
import com.aty.appvip.ui.activity.ScratchActivity;
import com.aty.appvip.ui.activity.SpinActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;

import app.util.AppConfig;
import server.BackendServer;

/** The spin, scratch and quiz screens' jobs against the backend stand-in, for a signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class GameScreensTest {
    /**
     * The test backend of this run; useUp edits its store directly.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        // AppHost is initialised before the backend is read and user 1 signed in, so every test
        // here starts from the same store with user 1's wallet at 500.
        AppHost.init();
        backend = AppHost.backend();
        AppHost.signIn(backend, "1");
    }

    @Test
    public void spinClaimsTheSegmentsCoinsUntilTheSpinsAreUsedUp() {
        SpinActivity spin = Robolectric.buildActivity(SpinActivity.class).setup().get();
        // The counter fills in after the screen has loaded, so the test waits for the full ten
        // before the first spin.
        AppHost.waitFor(() -> spin.counterView.getText().toString().equals("10"));
        spin.binding.spinButton.performClick();
        // The button is disabled at once on the click, before any answer comes back.
        assertFalse(spin.binding.spinButton.isEnabled());
        // Four seconds of main-looper time carry the spin through to its result dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        AppHost.waitFor(() -> spin.dialog.isShowing());
        long wallet = Long.parseLong(spin.prefs.getString("wallet"));
        // The start was 500, so any credit shows as a larger wallet, and the dialog must name
        // exactly the difference: a wallet of 512 must read "You earned 12 coins".
        assertTrue(wallet > 500);
        assertEquals(message(spin.dialog), "You earned " + (wallet - 500) + " coins");
        assertEquals("9", spin.counterView.getText().toString());
        // Nine seconds after the click the button shows a one-digit countdown instead of its
        // label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(spin.binding.spinButton.getText().toString().matches("[1-9]"));
        // Fifteen seconds after the click the wait is over: the button is enabled again and shows
        // the play label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(spin.binding.spinButton.isEnabled());
        assertEquals(spin.getString(R.string.play), spin.binding.spinButton.getText().toString());

        // From here the backend counts all ten of today's spins as used.
        useUp("spin");
        // The earlier result dialog is closed first, so isShowing below can only come from the new
        // answer.
        button(spin.dialog).performClick();
        assertFalse(spin.dialog.isShowing());
        spin.binding.spinButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        AppHost.waitFor(() -> spin.dialog.isShowing());
        assertEquals("Today's limit is reached, come back tomorrow", message(spin.dialog));
        // The refused spin leaves the stored wallet at the value the first spin reached.
        assertEquals(String.valueOf(wallet), spin.prefs.getString("wallet"));
        spin.binding.back.performClick();
        assertTrue(spin.isFinishing());
    }

    @Test
    public void everyFifthSpinShowsTheRewardedAdOrLetsTheUserSpinAgain() {
        SpinActivity spin = Robolectric.buildActivity(SpinActivity.class).setup().get();
        // Waits until the rewarded ad is loaded, so the fifth spin finds one to show.
        AppHost.waitFor(() -> spin.helper.adReady);
        spin(spin, 5);
        // After five spins the progress dialog is up while the ad is being shown.
        assertTrue(spin.progressDialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The helper reports the reward once the ad has played, and the progress dialog is gone by
        // then.
        AppHost.waitFor(() -> spin.helper.rewardEarned);
        assertFalse(spin.progressDialog.isShowing());

        // noFill is a static flag, so it is cleared in finally; otherwise it would stay set for
        // later tests if a spin threw.
        networks.Fill.noFill = true;
        try {
            spin(spin, 5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        } finally {
            networks.Fill.noFill = false;
        }
        // With no ad to fill, the fifth spin of this round ends in this toast, and the button is
        // enabled so the user can spin again.
        assertEquals("Try Again No ads Available", ShadowToast.getTextOfLatestToast());
        assertTrue(spin.binding.spinButton.isEnabled());
    }

    /**
     * Taps the spin button the given number of times, each tap followed by the same four seconds
     * the single-spin test waits for its result.
     */
    private static void spin(SpinActivity spin, int times) {
        for (int i = 0; i < times; i++) {
            spin.binding.spinButton.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        }
    }

    @Test
    public void scratchClaimsCoinsWithinTheServedRangeUntilTheCardsAreUsedUp() {
        ScratchActivity scratch = Robolectric.buildActivity(ScratchActivity.class).setup().get();
        AppHost.waitFor(() -> scratch.counterView.getText().toString().equals("10"));
        // The configured bounds are checked first, so the range check below follows from the
        // served configuration.
        assertEquals(5, AppConfig.scratchMin);
        assertEquals(20, AppConfig.scratchMax);
        scratch.binding.scratchButton.performClick();
        // The card shows its number right after the tap, before the claim's dialog appears.
        int coins = Integer.parseInt(scratch.binding.card.getText().toString());
        assertTrue(coins >= 5 && coins <= 20);
        AppHost.waitFor(() -> scratch.dialog.isShowing());
        // The credit is exactly the number on the card: a card of 12 takes 500 to 512.
        assertEquals(String.valueOf(500 + coins), scratch.prefs.getString("wallet"));
        assertEquals("9", scratch.counterView.getText().toString());
        // Unlike the spin button, the scratch button is enabled again as soon as the claim has
        // been answered.
        assertTrue(scratch.binding.scratchButton.isEnabled());

        useUp("scratch");
        button(scratch.dialog).performClick();
        assertFalse(scratch.dialog.isShowing());
        scratch.binding.scratchButton.performClick();
        AppHost.waitFor(() -> scratch.dialog.isShowing());
        assertEquals("Today's limit is reached, come back tomorrow", message(scratch.dialog));
        assertEquals(String.valueOf(500 + coins), scratch.prefs.getString("wallet"));
        // A tap on the card starts this same activity again with its own intent.
        scratch.binding.card.performClick();
        assertEquals(scratch.getIntent(), shadowOf(scratch).getNextStartedActivity());
        scratch.binding.back.performClick();
        assertTrue(scratch.isFinishing());
    }

    @Test
    public void quizRefusesAnEmptyAnswerTellsAWrongOneAndRewardsARightOne() {
        MathQuiz quiz = Robolectric.buildActivity(MathQuiz.class).setup().get();
        AppHost.waitFor(() -> quiz.binding.counter.getText().toString().equals("10"));
        // An empty field is refused with a toast.
        quiz.binding.submitButton.performClick();
        assertEquals(quiz.getString(R.string.enter_valid_answer), ShadowToast.getTextOfLatestToast());
        // The toast record is cleared so the next check cannot pass on the toast just shown.
        ShadowToast.reset();
        // An answer of only spaces is refused the same way as an empty one.
        quiz.binding.answerInput.setText("  ");
        quiz.binding.submitButton.performClick();
        assertEquals(quiz.getString(R.string.enter_valid_answer), ShadowToast.getTextOfLatestToast());
        // correctAnswer is read from the activity, so one more than it is wrong whatever question
        // was drawn.
        quiz.binding.answerInput.setText(String.valueOf(quiz.correctAnswer + 1));
        quiz.binding.submitButton.performClick();
        assertEquals("Wrong Answer", ShadowToast.getTextOfLatestToast());
        assertEquals("", quiz.binding.answerInput.getText().toString());

        quiz.binding.answerInput.setText(String.valueOf(quiz.correctAnswer));
        quiz.binding.submitButton.performClick();
        // Submit stays disabled while the right answer is claimed; the counter then drops to 9,
        // the wallet goes from 500 to 505, submit is enabled and the field is cleared.
        assertFalse(quiz.binding.submitButton.isEnabled());
        AppHost.waitFor(() -> quiz.binding.counter.getText().toString().equals("9"));
        assertEquals("505", quiz.prefs.getString("wallet"));
        assertTrue(quiz.binding.submitButton.isEnabled());
        assertEquals("", quiz.binding.answerInput.getText().toString());

        useUp("quiz");
        // Once the count is full even a right answer is refused with the limit toast, and the
        // wallet keeps 505.
        quiz.binding.answerInput.setText(String.valueOf(quiz.correctAnswer));
        quiz.binding.submitButton.performClick();
        AppHost.waitFor(() -> "Today's limit is reached, come back tomorrow".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("505", quiz.prefs.getString("wallet"));
        quiz.binding.back.performClick();
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void aServerErrorIsShownAsTheResult() throws Exception {
        SpinActivity spin = Robolectric.buildActivity(SpinActivity.class).setup().get();
        ScratchActivity scratch = Robolectric.buildActivity(ScratchActivity.class).setup().get();
        MathQuiz quiz = Robolectric.buildActivity(MathQuiz.class).setup().get();
        // All three screens are built first, and each must show its full counter before any play.
        AppHost.waitFor(() -> quiz.binding.counter.getText().toString().equals("10")
                && spin.counterView.getText().toString().equals("10") && scratch.counterView.getText().toString().equals("10"));
        // The server error is switched on once, through the spin screen, and the scratch and quiz
        // claims below meet it as well.
        AppHost.serverError(spin);
        spin.binding.spinButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        AppHost.waitFor(() -> spin.dialog.isShowing());
        assertEquals("Internal Server Error", message(spin.dialog));
        scratch.binding.scratchButton.performClick();
        AppHost.waitFor(() -> scratch.dialog.isShowing());
        assertEquals("Internal Server Error", message(scratch.dialog));
        quiz.binding.answerInput.setText(String.valueOf(quiz.correctAnswer));
        quiz.binding.submitButton.performClick();
        AppHost.waitFor(() -> "Internal Server Error".equals(ShadowToast.getTextOfLatestToast()));
        // The failed quiz claim leaves the wallet at the starting 500.
        assertEquals("500", quiz.prefs.getString("wallet"));
    }

    /**
     * Marks today's ten plays of the given kind as used for user 1 in the backend's "counters" map
     * under "1/" plus the kind, e.g. "1/spin"; the date is today's so the count applies to the
     * current day.
     */
    private void useUp(String kind) {
        JsonObject counter = new JsonObject();
        counter.addProperty("date", LocalDate.now().toString());
        counter.addProperty("used", 10);
        backend.store.getAsJsonObject("counters").add("1/" + kind, counter);
    }
}
