/*
 * Auction times built from a time to live and a minimum floor delay, with the third value null.
 */
package app.mediation;

public final class DurationRange extends AuctionTimes {

    public DurationRange(final long timeToLiveMs, final long minFloorDelayMs) {
        super(timeToLiveMs, minFloorDelayMs, null);
    }
}
