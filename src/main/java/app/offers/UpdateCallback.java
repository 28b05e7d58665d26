/*
 * Handles the server's reply to crediting an offer. Every outcome first closes the offer dialog
 * and then opens the reward dialog: a success message with an empty tag, or an error text with
 * "error".
 */
package app.offers;

import model.BaseResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The credit of an installed offer (type 11): saves the wallet and shows the server's message in the reward dialog. */
public final class UpdateCallback implements Callback<BaseResponse> {
    public final OffersFragment fragment;

    public UpdateCallback(OffersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
        fragment.offerDialog.dismiss();
        // Only body status 201 counts as credited; an HTTP success with any other status takes the
        // error branch.
        if (response.isSuccessful() && response.body().getStatus() == 201) {
            fragment.sessionHelper.putString("wallet", response.body().getWallet());
            fragment.showRewardDialog(response.body().getMessage(), "");
        } else {
            // A successful HTTP reply shows the body's message; otherwise this uses the HTTP
            // reason phrase.
            fragment.showRewardDialog(response.isSuccessful() ? response.body().getMessage() : response.message(), "error");
        }
    }

    @Override
    public void onFailure(Call<BaseResponse> call, Throwable t) {
        fragment.offerDialog.dismiss();
        // String.valueOf turns a null exception message into the text "null" instead of throwing.
        fragment.showRewardDialog(String.valueOf(t.getMessage()), "error");
    }
}
