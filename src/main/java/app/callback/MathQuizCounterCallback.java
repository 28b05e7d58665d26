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
            int answer = response.body().getTotal();
            int score = response.body().getUsed();
            MathQuiz mathQuiz = quiz;
            // A score of 0 makes the answer itself the attempts left.
            if (score == 0) {
                mathQuiz.binding.counter.setText(String.valueOf(MathQuiz.attemptsLeft = answer));
                return;
            }
            // Otherwise the value shown is answer minus score. For example, 12 and 5 give 7, which
            // is kept in a static field.
            MathQuiz.attemptsLeft = answer - score;
            mathQuiz.binding.counter.setText(String.valueOf(MathQuiz.attemptsLeft));
        }
    }
}
