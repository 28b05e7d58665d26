/*
 * Handles the reply to a wallet update request for ContentFragment. On a successful HTTP response
 * it shows the returned wallet as a formatted count, saves it in session prefs under "wallet",
 * shows a short toast, schedules a delayed task 5 seconds later and resets the refresh icon. A
 * failed call or a non-success status changes nothing.
 */
package app.offers;

import android.os.Handler;
import android.widget.Toast;

import com.aty.appvip.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.license.LicenseUtils;
import model.BaseResponse;
import app.util.SessionPrefs;

public final class CoinUpdateCallback
implements Callback<BaseResponse> {
    public final ContentFragment host;

    public CoinUpdateCallback(ContentFragment container) {
        this.host = container;
    }

    @Override
    public void onFailure(Call<BaseResponse> call, Throwable t) {
    }

    @Override
    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
        if (response.isSuccessful()) {
            BaseResponse body = response.body();
            try {
                // The wallet is turned into text with String.valueOf and then parsed by
                // Long.parseLong. A non-numeric wallet throws NumberFormatException, and the catch
                // below then skips every later step, so prefs, toast and icon stay unchanged.
                this.host.binding.coinText.setText(LicenseUtils.formatCount(Long.parseLong(String.valueOf(body.getWallet()))));
                SessionPrefs sessionPrefs = this.host.sessionPrefs;
                sessionPrefs.putString("wallet", body.getWallet());
                Toast.makeText(this.host.getActivity(), "Coin Updated", Toast.LENGTH_SHORT).show();
                // The no-argument Handler posts to the calling thread's looper. The runnable gets
                // this callback and the value 16 and runs 5000 ms later.
                new Handler().postDelayed(new androidx.activity.DelayedRunnable(this, 16), 5000L);
                this.host.binding.refreshIcon.setImageResource(R.drawable.ic_baseline_autorenew_24);
            }
            catch (Exception exception) {
            }
        }
    }
}
