package placements

/** A custom (non-traditional) instance's new status in a placement's request. */
class StatusWrapper(val status: Status, val frequencyId: Int, val instanceId: String, val cpm: Double?) {
    enum class Status { REQUESTING, FILLED, NO_FILL, FAILED, TIMEOUT, SHOWN, EXPIRED, SKIPPED }
}
