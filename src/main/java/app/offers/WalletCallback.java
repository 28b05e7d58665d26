package app.offers;

import model.BaseResponse;

public final class WalletCallback implements ad.d_2<BaseResponse> {
    public final HomeFragment fragment;

    public WalletCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void c(ad.b_2<BaseResponse> call, ad.e0_2<BaseResponse> response) {
        if (fragment.pendingDialog.isShowing()) {
            fragment.pendingDialog.dismiss();
        }

        if (response.a()) {
            if (response.b.getStatus() == 201) {
                fragment.preferences.putString("wallet", response.b.getWallet());
                fragment.showMessage(response.b.getMessage(), "");
            } else {
                try {
                    fragment.showMessage(response.b.getMessage(), "error");
                } catch (Exception ignored) {
                }
            }
        } else {
            try {
                fragment.showMessage(response.b.getMessage(), "error");
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public final void b(ad.b_2<BaseResponse> call, Throwable t) {
        if (fragment.pendingDialog.isShowing()) {
            fragment.pendingDialog.dismiss();
        }
    }
}
