package app.callback;

import app.models.BaseResponse;

import com.aty.appvip.ui.activity.MathQuiz;

public final class MathQuizCallback implements ad.d_2<BaseResponse> {
    public final MathQuiz quiz;

    public MathQuizCallback(MathQuiz mathQuiz) {
        this.quiz = mathQuiz;
    }

    /**
     * A failure is ignored and the result text is left unchanged.
     */
    @Override
    public final void b(ad.b_2<BaseResponse> call, Throwable th) {
    }

    @Override
    public final void c(ad.b_2<BaseResponse> call, ad.e0_2<BaseResponse> response) {
        if (response.a() && response.b.getStatus() == 201) {
            int answer = response.b.getAnswer();
            int score = response.b.getScore();
            MathQuiz mathQuiz = quiz;
            // A score of 0 shows the answer itself and leaves lastDifference unchanged.
            if (score == 0) {
                mathQuiz.binding.resultText.setText(String.valueOf(answer));
                return;
            }
            // Otherwise the value shown is answer minus score. For example, 12 and 5 give 7, which
            // is kept in a static field.
            MathQuiz.lastDifference = answer - score;
            mathQuiz.binding.resultText.setText(String.valueOf(MathQuiz.lastDifference));
        }
    }
}
