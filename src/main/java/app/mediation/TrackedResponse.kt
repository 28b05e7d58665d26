/*
 * Open subclass of AuctionTimes that passes its start time, end time and ad metadata to the base
 * constructor.
 */
package app.mediation

internal open class TrackedResponse(trackingUrls: TrackingUrls, startTime: Long, endTime: Long, override val adMetadata: AdMetadata?) :
    AuctionTimes(startTime, endTime, adMetadata) {

}
