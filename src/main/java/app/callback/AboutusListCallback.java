package app.callback;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.models.AboutItem;

import com.aty.appvip.ui.activity.AboutusActivity;

import java.util.List;

public final class AboutusListCallback implements ad.d_2<List<AboutItem>> {
    public final AboutusActivity activity;

    public AboutusListCallback(AboutusActivity aboutusActivity) {
        this.activity = aboutusActivity;
    }

    /**
     * A failure is ignored, so the loading layout stays on screen.
     */
    @Override
    public final void b(ad.b_2<List<AboutItem>> call, Throwable th) {
    }

    @Override
    public final void c(ad.b_2<List<AboutItem>> call, ad.e0_2<List<AboutItem>> response) {
        // An empty list keeps the loading layout visible and the list hidden.
        if (!response.a() || response.b.size() == 0) {
            return;
        }
        AboutusActivity aboutusActivity = this.activity;
        List<AboutItem> body = response.b;
        ((LinearLayout) aboutusActivity.binding.loadingLayout).setVisibility(8);
        ((RecyclerView) aboutusActivity.binding.recyclerView).setVisibility(0);
        // Items are added to the existing list, not replacing it, so a repeated call adds the same
        // items again.
        aboutusActivity.items.addAll(body);
        aboutusActivity.adapter.notifyDataSetChanged();
    }
}
