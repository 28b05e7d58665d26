// Stand-in for FairBid's Amazon APS adapter: its slot loader, once APS has started.
package com.fyber.fairbid.adapters;

public class APSAdapter {
    /** Loads APS slots (bids) for the adapter. */
    public interface SlotLoader {
        void loadAPSBannerSlot(String slotUuid, int width, int height);
        void loadAPSInterstitialSlot(String slotUuid);
    }

    /** The started adapter's slot loader, or null before the start. */
    public static SlotLoader c;
}
