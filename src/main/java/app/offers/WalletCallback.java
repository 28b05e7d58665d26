/*
 * Completes a HomeFragment wallet request: it closes the pending dialog, stores the new wallet on
 * status 201 and shows the server message through showBonusDialog, passing "error" as the second
 * argument for any other outcome.
 */
package app.offers;

import model.BaseResponse;

public final class WalletCallback implements retrofit2.Callback<BaseResponse> {
    public final HomeFragment fragment;

    public WalletCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(retrofit2.Call<BaseResponse> call, retrofit2.Response<BaseResponse> response) {
        // The pending dialog is closed first on every path, and onFailure closes it too, so it
        // does not stay open after a reply.
        if (fragment.pendingDialog.isShowing()) {
            fragment.pendingDialog.dismiss();
        }

        if (response.isSuccessful()) {
            if (response.body().getStatus() == 201) {
                fragment.preferences.putString("wallet", response.body().getWallet());
                fragment.showBonusDialog(response.body().getMessage(), "");
            } else {
                // Exceptions while building the error dialog, including one from a null body, are
                // swallowed so the callback does not crash.
                try {
                    fragment.showBonusDialog(response.body().getMessage(), "error");
                } catch (Exception ignored) {
                }
            }
        } else {
            try {
                // For an HTTP failure the text comes from the response's status message, because
                // the body is not read here.
                fragment.showBonusDialog(response.message(), "error");
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public final void onFailure(retrofit2.Call<BaseResponse> call, Throwable t) {
        // A network failure closes the pending dialog but shows no message to the user.
        if (fragment.pendingDialog.isShowing()) {
            fragment.pendingDialog.dismiss();
        }
    }
}
