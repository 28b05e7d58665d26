// Stand-in for FairBid's service locator: the placements, user session tracker and user settings.
package com.fyber.fairbid.internal;

import com.fyber.fairbid.sdk.placements.PlacementsHandler;
import com.fyber.fairbid.sdk.session.UserSessionTracker;
import com.fyber.fairbid.user.UserInfo;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class e_2 {
    public static final A a = new A();
    public static final B b = new B();

    public static final class A {
        public final PlacementsHandler placementsHandler = new PlacementsHandler();
        public PlacementsHandler l() { return placementsHandler; }
        public PlacementsHandler n() { return placementsHandler; }
    }

    public static final class B {
        public final Lazy<UserSessionTracker> E = LazyKt.lazy(UserSessionTracker::new);
        public UserSettings g() { return new UserSettings(); }
    }

    public static final class UserSettings {
        public boolean isLoggedIn() { return UserInfo.getUserId() != null; }
    }
}
