/*
 * Counts down from the delay GamesFragment gives it and logs each second. It then posts a credit
 * request for the selected game and hands the reply to CreditCallback.
 */
package app.offers;

import android.os.CountDownTimer;
import android.util.Log;

import app.api.ApiClientProvider;
import app.api.ApiService;
import model.BaseResponse;
import app.util.RequestFactory;

public final class CreditTimer extends CountDownTimer {
    public final GamesFragment fragment;

    public CreditTimer(GamesFragment fragment, long millisInFuture) {
        // Ticks every 1000 ms, and onTick divides by 1000 so it logs whole seconds remaining; for
        // example, 299500 ms logs 299.
        super(millisInFuture, 1000);
        this.fragment = fragment;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        Log.e("GameActivity : ", "onTick: " + millisUntilFinished / 1000);
    }

    @Override
    public final void onFinish() {
        // gameId is read when the timer finishes, not when it starts, so a click on another game
        // before then changes which id is sent. Integer.parseInt throws NumberFormatException if
        // that id is not numeric.
        retrofit2.Call<BaseResponse> call = ApiClientProvider.getRetrofit(fragment.activity).create(ApiService.class).updateData(
            RequestFactory.buildRequest("",
                "",
                "",
                "",
                "",
                14,
                Integer.parseInt(fragment.gameId),
                fragment.session.getUserId(),
                1));

        call.enqueue(new CreditCallback(fragment));
    }
}
