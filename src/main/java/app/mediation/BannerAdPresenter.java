/*
 * Binding attaches the observer to the controller and wires the request and close buttons. Each
 * controller change then calls render, which toggles icon and progress visibility and moves the
 * controller's banner view into the placeholder container. Unbinding empties the container and
 * detaches the observer, so no further renders reach this holder.
 */
package app.mediation;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import app.listeners.ActionClickListener;
import app.listeners.ClickDispatcher;

import com.fyber.fairbid.common.banner.BannerWrapper;
import com.fyber.fairbid.sdk.R;

/**
 * Shows a BannerInstanceController's banner in the bound layout and redraws it through an observer while
 * bound.
 */
public final class BannerAdPresenter extends AdViewHolder<BannerInstanceController> {
    /**
     * Kind 0 makes the observer cast this holder to BannerAdPresenter and call render with the
     * changed controller.
     */
    public final AdObserver observer = new AdObserver(this, 0);
    public FrameLayout bannerContainer;

    public BannerAdPresenter(BannerInstanceController controller) {
        super(controller);
    }

    @Override
    public void onBind() {
        this.controller.addObserver(this.observer);
        this.requestButton.setOnClickListener(new ClickDispatcher(this, 17));
        if (this.closeView != null) {
            this.closeView.setOnClickListener(new ActionClickListener(this, 24));
        }
    }

    @Override
    public void render(BannerInstanceController bannerController) {
        View view = this.rootView;
        if (view == null) {
            return;
        }
        // The container is re-read from the current root view on every render, so the null set in
        // onUnbind does not block later renders.
        this.bannerContainer = view.findViewById(R.id.banner_placeholder);
        if (bannerController.ready) {
            this.iconView.setVisibility(View.INVISIBLE);
            this.progressView.setVisibility(View.VISIBLE);
        } else {
            this.iconView.setVisibility(View.VISIBLE);
            this.progressView.setVisibility(View.INVISIBLE);
        }
        BannerWrapper bannerWrapper = bannerController.bannerWrapper;
        if (bannerWrapper != null) {
            ViewGroup viewGroup = this.bannerContainer;
            if (viewGroup != null) {
                viewGroup.removeAllViews();
                View realBannerView = bannerWrapper.getRealBannerView();
                // A view can have only one parent, so the banner is detached from any earlier
                // container first; adding a view that still has a parent throws.
                ViewParent parent = realBannerView.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(realBannerView);
                }
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(bannerWrapper.getAdWidth(), bannerWrapper.getAdHeight());
                // The banner is centered at its own ad size.
                layoutParams.gravity = Gravity.CENTER;
                this.bannerContainer.addView(realBannerView, layoutParams);
            }
            // Close and request buttons are swapped only when a close view exists; without one,
            // the request button keeps its current visibility.
            if (this.closeView != null) {
                AdViewHolder.setVisible(this.closeView, true);
                AdViewHolder.setVisible(this.requestButton, false);
            }
        } else if (this.closeView != null) {
            AdViewHolder.setVisible(this.closeView, false);
            AdViewHolder.setVisible(this.requestButton, true);
        }
    }

    @Override
    public void onUnbind() {
        ViewGroup viewGroup = this.bannerContainer;
        if (viewGroup != null) {
            viewGroup.removeAllViews();
        }
        // Clearing the field after emptying it means a render arriving before the next root view
        // cannot add the banner to the old container.
        this.bannerContainer = null;
        this.controller.deleteObserver(this.observer);
    }
}
