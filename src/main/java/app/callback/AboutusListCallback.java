/*
 * Receives the about-us list from a Retrofit call and feeds it into the AboutusActivity given to
 * the constructor. A successful, non-empty body is appended to that activity's items list and the
 * adapter is told to redraw. The loading layout is then hidden and the recycler view shown.
 */
package app.callback;

import android.view.View;
import android.widget.Toast;

import model.AboutItem;

import com.aty.appvip.ui.activity.AboutusActivity;

import java.util.List;

public final class AboutusListCallback implements retrofit2.Callback<List<AboutItem>> {
    public final AboutusActivity activity;

    public AboutusListCallback(AboutusActivity aboutusActivity) {
        this.activity = aboutusActivity;
    }

    /**
     * A failure hides the loading layout and shows its error.
     */
    @Override
    public final void onFailure(retrofit2.Call<List<AboutItem>> call, Throwable th) {
        activity.binding.loadingLayout.setVisibility(View.GONE);
        Toast.makeText(activity, String.valueOf(th.getMessage()), 0).show();
    }

    @Override
    public final void onResponse(retrofit2.Call<List<AboutItem>> call, retrofit2.Response<List<AboutItem>> response) {
        // An unsuccessful or empty reply returns here, with the loading layout still showing and
        // no toast.
        if (!response.isSuccessful() || response.body().size() == 0) {
            return;
        }
        AboutusActivity aboutusActivity = this.activity;
        List<AboutItem> body = response.body();
        aboutusActivity.binding.loadingLayout.setVisibility(View.GONE);
        aboutusActivity.binding.recyclerView.setVisibility(View.VISIBLE);
        aboutusActivity.items.addAll(body);
        aboutusActivity.adapter.notifyDataSetChanged();
    }
}
