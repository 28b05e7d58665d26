package retry

/** Told whether a retried task succeeded. */
interface RetryCallback {
    fun onSuccess()
    fun onFailure()
}
