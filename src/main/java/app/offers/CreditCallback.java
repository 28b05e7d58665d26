package app.offers;

import android.util.Log;

import model.BaseResponse;

public final class CreditCallback implements ad.d_2<BaseResponse> {
    public final GamesFragment fragment;

    public CreditCallback(GamesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void c(ad.b_2<BaseResponse> call, ad.e0_2<BaseResponse> response) {
        if (response.a()) {
            if (response.b.getStatus() == 201) {
                fragment.session.putString("wallet", response.b.getWallet());
                Log.e("Game_CREDIT", "onResponse: " + response.b.getMessage());
            }
        }
    }

    @Override
    public final void b(ad.b_2<BaseResponse> call, Throwable t) {
    }
}
