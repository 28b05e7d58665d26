package app.mediation;

import android.view.View;

import java.util.Observable;
import java.util.Observer;

/**
 * Redraws a holder when its observable changes. Kind 0 needs a BannerAdPresenter and a
 * BannerInstanceController, and any other kind needs AdDisplayHolder and AdDisplayWrapper, so a
 * mismatched pair throws ClassCastException.
 */
public final class AdObserver implements Observer {
    public final int kind;
    public final AdViewHolder holder;

    public AdObserver(AdViewHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void update(Observable observable, Object arg) {
        switch (kind) {
            case 0:
                ((BannerAdPresenter) holder).render((BannerInstanceController) observable);
                return;
            default:
                AdViewHolder displayHolder = (AdDisplayHolder) holder;
                // Nothing to update until a root view exists.
                if (displayHolder.rootView != null) {
                    AdDisplayWrapper state = (AdDisplayWrapper) observable;
                    if (state.ready) {
                        displayHolder.iconView.setVisibility(View.INVISIBLE);
                        displayHolder.progressView.setVisibility(View.VISIBLE);
                    } else {
                        displayHolder.iconView.setVisibility(View.VISIBLE);
                        displayHolder.progressView.setVisibility(View.INVISIBLE);
                    }
                    if (state.displayed) {
                        AdViewHolder.setVisible(displayHolder.closeView, true);
                        AdViewHolder.setVisible(displayHolder.requestButton, false);
                    } else {
                        AdViewHolder.setVisible(displayHolder.closeView, false);
                        AdViewHolder.setVisible(displayHolder.requestButton, true);
                    }
                }
                return;
        }
    }
}
