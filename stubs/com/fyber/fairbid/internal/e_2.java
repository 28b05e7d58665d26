// Stand-in for FairBid's service locator (R8 names): the running SDK's adapters, placements, executor and requests, the
// user session tracker, analytics, full-screen shows and user settings.
package com.fyber.fairbid.internal;

import com.fyber.fairbid.sdk.placements.PlacementsHandler;
import com.fyber.fairbid.sdk.session.UserSessionTracker;
import com.fyber.fairbid.user.UserInfo;
import ads.FullscreenAdLauncher;
import app.mediation.AnalyticsReporter;
import app.mediation.InstallMetricsManager;
import com.fyber.fairbid.mediation.MediationManager;
import com.fyber.fairbid.mediation.adapter.AdapterPool;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class e_2 {
    public static final A a = new A();
    public static final B b = new B();

    public static final class A {
        public PlacementsHandler l() { return ServiceLocator.placementsHandler(); }
        public PlacementsHandler n() { return ServiceLocator.placementsHandler(); }
        public AdapterPool a() { return ServiceLocator.adapterPool(); }
        public ScheduledThreadPoolExecutor g() { return ServiceLocator.executor(); }
        /** The SDK's configuration (ready once loaded). */
        public com.fyber.fairbid.mediation.config.MediationConfig b() { return ServiceLocator.dependencies.configurationProvider(); }
        public ScheduledThreadPoolExecutor k() { return ServiceLocator.executor(); }
        /** The running mediation manager: b(request) requests a full-screen placement for its listener. */
        public MediationManager m() { return MediationManager.getInstance(); }
    }

    public static final class B {
        public final Lazy<UserSessionTracker> E = LazyKt.lazy(UserSessionTracker::new);
        public UserSettings g() { return new UserSettings(); }
        public final Lazy<FullscreenAdLauncher> P = LazyKt.lazy(FullscreenAdLauncher::new);
        /** The install's metrics, kept in the SDK's preferences. */
        public final Lazy<Object> A = LazyKt.lazy(() -> new InstallMetricsManager(new InstallMetricsManager.Storage(
                ServiceLocator.dependencies.contextReference().getApplicationContext().getSharedPreferences("fairbid_install", 0))));
        public AnalyticsReporter a() { return ServiceLocator.dependencies.analyticsReporter(); }
    }

    public static final class UserSettings {
        public boolean isLoggedIn() { return UserInfo.getUserId() != null; }
    }
}
