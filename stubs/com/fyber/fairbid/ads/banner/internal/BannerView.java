// Stand-in for FairBid's BannerView: the view a banner placement shows in; it requests, shows, refreshes and destroys its banner.
package com.fyber.fairbid.ads.banner.internal;

import android.app.Activity;
import android.widget.FrameLayout;
import app.mediation.AdShowEvents;
import app.mediation.AnalyticsReporter;
import app.mediation.BannerController;
import app.mediation.BannerViewListener;
import app.mediation.DisplayRequest;
import app.mediation.FillManager;
import app.mediation.ListenerExecutor;
import app.mediation.ManualRetryManager;
import com.fyber.fairbid.ads.banner.BannerError;
import com.fyber.fairbid.ads.banner.BannerOptions;
import com.fyber.fairbid.common.banner.BannerWrapper;
import com.fyber.fairbid.common.concurrency.SettableFuture;
import com.fyber.fairbid.common.lifecycle.DisplayResult;
import com.fyber.fairbid.common.lifecycle.FailedDisplayResult;
import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.internal.ContextReference;
import com.fyber.fairbid.mediation.MediationManager;
import com.fyber.fairbid.mediation.request.MediationRequest;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;

public class BannerView extends FrameLayout {
    /** Starts the banner's request once an activity is there. */
    public interface Requester { void a(Activity activity, MediationRequest request); }

    public final AtomicBoolean waitingDestroy = new AtomicBoolean(false);
    public final SettableFuture<Boolean> loadedFuture = SettableFuture.create();
    /** A request's error kept for the next refresh interval. */
    public SettableFuture<DisplayResult> o = SettableFuture.create();
    public final MediationRequest mediationRequest;
    public final AnalyticsReporter analyticsReporter;
    public Object retryManager;
    public InternalBannerOptions internalBannerOptions;
    public final Requester c;
    private final int placementId;
    private final BannerController controller;
    private final ScheduledThreadPoolExecutor executor;
    private final FillManager fillManager;
    private BannerViewListener placement;
    private BannerWrapper wrapper;

    public BannerView(Activity activity, int placementId, MediationRequest request, BannerController controller, ScheduledThreadPoolExecutor executor,
                      ListenerExecutor listenerExecutor, FillManager fillManager, AnalyticsReporter reporter, ContextReference contextReference) {
        super(activity);
        this.placementId = placementId; this.mediationRequest = request; this.controller = controller; this.executor = executor;
        this.fillManager = fillManager; this.analyticsReporter = reporter;
        internalBannerOptions = request.getInternalBannerOptions() == null ? new InternalBannerOptions() : request.getInternalBannerOptions();
        if (internalBannerOptions.refreshMode == BannerOptions.RefreshMode.MANUAL) retryManager = new ManualRetryManager(() -> requestBanner(activity));
        c = (a, r) -> requestBanner(a);
    }

    public void load(Activity activity, BannerViewListener placement) {
        this.placement = placement;
        placement.addToContainer(this, activity);
        c.a(activity, mediationRequest);
    }

    private void requestBanner(Activity activity) {
        // An auto-request after a failure requests the banner into this view again.
        MediationManager.getInstance().a(new MediationRequest(mediationRequest), (provider, request) -> {
            requestBanner(activity);
            return kotlin.Unit.INSTANCE;
        }).addListener((result, error) -> {
            if (error != null) { a(new BannerError(error.getMessage(), com.fyber.fairbid.ads.RequestFailure.NO_FILL)); return; }
            fillManager.handleDisplayRequest(new DisplayRequest(mediationRequest, result, null), 5000, null, (displayResult, show, display) -> {
                if (displayResult.isSuccess() && displayResult.getBannerWrapper() != null) post(() -> attach(displayResult.getBannerWrapper()));
                return kotlin.Unit.INSTANCE;
            });
        }, executor);
    }

    private void attach(BannerWrapper newWrapper) {
        if (waitingDestroy.get()) { newWrapper.destroyBanner(false); return; }
        if (wrapper != null) wrapper.destroyBanner(false);
        wrapper = newWrapper;
        removeAllViews();
        addView(newWrapper.getRealBannerView());
        if (placement != null) placement.onBannerAttached(this);
        newWrapper.onBannerAttachedToView();
        loadedFuture.set(true);
    }

    /** A request that failed: the show ends with the error. */
    public void a(BannerError error) {
        DisplayResult result = new FailedDisplayResult(new DisplayResult.Error(DisplayResult.ErrorType.REQUEST_ERROR, error.getErrorMessage(), error.getFailure()));
        controller.getLifecycleEvents().stream.sendEvent(new AdShowEvents.AdShowLifecycleEvent(placementId, result, Constants.AdType.BANNER));
    }

    public boolean swapViews(InternalBannerOptions options, BannerViewListener newPlacement) {
        Activity activity = (Activity) getContext();
        if (placement != null) placement.removeFromParent(this);
        internalBannerOptions = options;
        placement = newPlacement;
        newPlacement.addToContainer(this, activity);
        return true;
    }

    /** The banner's load ended: a loaded banner shows, else it hides. */
    public static void a(BannerView view, Boolean loaded, Throwable error) {
        if (view == null) return;
        view.post(Boolean.TRUE.equals(loaded) && error == null ? view::show : view::hide);
    }

    public void show() { setVisibility(VISIBLE); }

    public void hide() { setVisibility(GONE); }

    public boolean prepareForDestroy() { return waitingDestroy.compareAndSet(false, true); }

    public void destroy() {
        if (placement != null) placement.removeFromParent(this);
        if (wrapper != null) wrapper.destroyBanner(true);
        wrapper = null;
        removeAllViews();
    }
}
