/*
 * Submits a withdrawal for the item at a fixed list position once the form's amount field is
 * filled. RequestFactory.buildRequest builds the request from that item's id, name, amount and
 * type, the trimmed amount typed, two constants and the session token. WithdrawSubmitCallback
 * handles the reply.
 */
package app.callback;

import android.view.View;

import com.aty.appvip.R;
import com.aty.appvip.ui.activity.WithdrawActivity;

import app.api.ApiClientProvider;
import app.api.ApiService;
import app.util.RequestFactory;

public final class WithdrawSubmitListener implements View.OnClickListener {
    public final WithdrawActivity activity;
    public final int position;

    public WithdrawSubmitListener(WithdrawActivity withdrawActivity, int position) {
        this.activity = withdrawActivity;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        WithdrawActivity withdrawActivity = this.activity;
        // The field is checked before trimming, so text of spaces alone passes and is sent as an
        // empty amount.
        if (withdrawActivity.formBinding.amountInput.getText().toString().isEmpty()) {
            withdrawActivity.showError(withdrawActivity.getString(R.string.fill_required_detail));
        } else {
            ApiClientProvider.getRetrofit(withdrawActivity).create(ApiService.class).updateData(RequestFactory.buildRequest(withdrawActivity.items.get(position).getId(), withdrawActivity.items.get(position).getName(), withdrawActivity.items.get(position).getAmount(), withdrawActivity.items.get(position).getType(), withdrawActivity.formBinding.amountInput.getText().toString().trim(), 2, 2, withdrawActivity.prefs.getToken(), 0)).enqueue(new WithdrawSubmitCallback(withdrawActivity));
        }
    }
}
