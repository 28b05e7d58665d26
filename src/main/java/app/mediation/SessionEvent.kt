package app.mediation

/**
 * Holds only session fields; concrete subclasses must implement MaxBannerListener.
 */
abstract class SessionEvent(
  val index: Int,
  val timestamp: Long,
  val count: Int,
  val sdkSessionId: String,
  val tag: String?,
  val userSessionId: String,
) : MaxBannerListener
