/*
 * Groups what one virtual currency request needs: the owning requester, a replaceable listener
 * reference and a timeout.
 */
package app.mediation;

import com.fyber.fairbid.ads.offerwall.VirtualCurrencyListener;

import java.util.concurrent.atomic.AtomicReference;

public final class VirtualCurrencyState {
    public final VirtualCurrencyRequester owner;
    /**
     * AtomicReference lets the listener be swapped or cleared atomically and seen across threads.
     */
    public final AtomicReference<VirtualCurrencyListener> listenerRef;
    public final long timeoutMillis;

    public VirtualCurrencyState(AtomicReference<VirtualCurrencyListener> listenerRef, VirtualCurrencyRequester owner, long timeoutMillis) {
        this.listenerRef = listenerRef;
        this.owner = owner;
        this.timeoutMillis = timeoutMillis;
    }
}
