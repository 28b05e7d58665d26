package app.callback;

import model.BaseResponse;

import com.aty.appvip.ui.activity.MathQuiz;

public final class MathQuizCounterCallback implements retrofit2.Callback<BaseResponse> {
    public final MathQuiz quiz;

    public MathQuizCounterCallback(MathQuiz mathQuiz) {
        this.quiz = mathQuiz;
    }

    /**
     * A failure is ignored and the result text is left unchanged.
     */
    @Override
    public final void onFailure(retrofit2.Call<BaseResponse> call, Throwable th) {
    }

    @Override
    public final void onResponse(retrofit2.Call<BaseResponse> call, retrofit2.Response<BaseResponse> response) {
        if (response.isSuccessful() && response.body().getStatus() == 201) {
            int total = response.body().getTotal();
            int used = response.body().getUsed();
            MathQuiz mathQuiz = quiz;
            // When used is 0, the total itself is the attempts left.
            if (used == 0) {
                mathQuiz.binding.counter.setText(String.valueOf(MathQuiz.attemptsLeft = total));
                return;
            }
            // Otherwise the value shown is total minus used. For example, 12 and 5 give 7, which
            // is kept in a static field.
            MathQuiz.attemptsLeft = total - used;
            mathQuiz.binding.counter.setText(String.valueOf(MathQuiz.attemptsLeft));
        }
    }
}
