/*
 * Receives the reply to the game-credit request that CreditTimer sends, and saves the new wallet
 * balance into the GamesFragment session when the server accepts it.
 */
package app.offers;

import android.util.Log;

import model.BaseResponse;

public final class CreditCallback implements retrofit2.Callback<BaseResponse> {
    public final GamesFragment fragment;

    public CreditCallback(GamesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(retrofit2.Call<BaseResponse> call, retrofit2.Response<BaseResponse> response) {
        if (response.isSuccessful()) {
            // Only status 201 updates the stored wallet. Any other status, an unsuccessful HTTP
            // response or a network failure leaves the wallet unchanged and shows nothing.
            if (response.body().getStatus() == 201) {
                fragment.session.putString("wallet", response.body().getWallet());
                Log.e("Game_CREDIT", "onResponse: " + response.body().getMessage());
            }
        }
    }

    @Override
    public final void onFailure(retrofit2.Call<BaseResponse> call, Throwable t) {
    }
}
