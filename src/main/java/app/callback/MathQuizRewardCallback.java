/*
 * Handles the server's reply to a math quiz reward request. On status 201 it stores the returned
 * wallet, clears the quiz's busy flag and shows the message. While attempts remain, it then spends
 * one attempt and calls reload(). Any other reply only shows a message.
 */
package app.callback;

import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.aty.appvip.ui.activity.MathQuiz;

import model.BaseResponse;

public final class MathQuizRewardCallback implements Callback<BaseResponse> {
    public final MathQuiz quiz;

    public MathQuizRewardCallback(MathQuiz quiz) {
        this.quiz = quiz;
    }

    @Override
    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
        if (response.isSuccessful() && response.body().getStatus() == 201) {
            // Saving Wallet
            quiz.prefs.putString("wallet", response.body().getWallet());

            quiz.busy = false;

            Toast.makeText(quiz.context, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();


            // attemptsLeft is static on MathQuiz. At 0 it is only redisplayed, so this callback
            // never takes it below zero. For example, 3 becomes 2 and reload() runs.
            if (MathQuiz.attemptsLeft > 0) {
                MathQuiz.attemptsLeft--;
                quiz.binding.counter.setText("" + MathQuiz.attemptsLeft);
                quiz.reload();
            } else {
                quiz.binding.counter.setText("" + MathQuiz.attemptsLeft);
            }
        } else {
            // A non-2xx reply shows the HTTP reason text, and a 2xx reply with another status
            // shows the body's message.
            Toast.makeText(quiz.context, "" + (response.isSuccessful() ? response.body().getMessage() : response.message()), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call<BaseResponse> call, Throwable error) {
        // silently ignored
    }
}
