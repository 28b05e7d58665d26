// Stand-in for FairBid's MediationManager (smallest version; the med helper owns com.fyber).
package com.fyber.fairbid.mediation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class MediationManager {
    /** Runs the action for the mediation side. */
    public static void b(Function0<Unit> action) {
        action.invoke();
    }
}
