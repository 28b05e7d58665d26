package analytics

/** The ad unit an analytics event concerns. */
class AdUnitData(val adUnitId: Int)
