/*
 * Exposes an event's session fields as a parameter map, and init_timestamp stays -1 unless the
 * holder constructor copies it from a SessionDataHolder.
 */
package app.mediation

/**
 * The session fields an event carries, given as its parameters.
 */
open class SessionEvent(
  val index: Int,
  val timestamp: Long,
  val count: Int,
  val sdkSessionId: String,
  val tag: String?,
  val userSessionId: String,
) : MaxBannerListener {
  var initTimestamp = -1L

  /**
   * The holder's initTimestamp is read once here, so later changes to the holder do not reach this
   * event.
   */
  constructor(index: Int, timestamp: Long, count: Int, holder: SessionDataHolder, sdkSessionId: String, tag: String?, userSessionId: String) :
    this(index, timestamp, count, sdkSessionId, tag, userSessionId) { initTimestamp = holder.initTimestamp }

  /**
   * tag is nullable, so the process entry can map to null.
   */
  override fun getParams(): Map<*, *> = mapOf("event_id" to index, "timestamp" to timestamp, "count" to count, "sdk_session_id" to sdkSessionId,
    "process" to tag, "user_session_id" to userSessionId, "init_timestamp" to initTimestamp)
}
