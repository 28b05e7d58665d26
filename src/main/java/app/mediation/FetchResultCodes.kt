package app.mediation

import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.lifecycle.FetchResult

/**
 * Maps a fetch result to a numeric status code: 2 on success, a code per failure type otherwise
 * and 0 when the failure type is missing or not listed.
 */
fun FetchResult.toStatusCode(): Int = when {
    // Success wins even if a failure is also set. A null fetchFailure or errorType gives 0.
    isSuccess -> 2
    else -> when (fetchFailure?.errorType) {
        RequestFailure.NO_FILL -> 3
        RequestFailure.TIMEOUT -> 4
        RequestFailure.SKIPPED -> 5
        RequestFailure.CAPPED -> 6
        // These eight failure types all share code 7.
        RequestFailure.CONFIGURATION_ERROR,
        RequestFailure.ADAPTER_NOT_STARTED,
        RequestFailure.BAD_CREDENTIALS,
        RequestFailure.UNAVAILABLE,
        RequestFailure.NETWORK_ERROR,
        RequestFailure.REMOTE_ERROR,
        RequestFailure.INTERNAL,
        RequestFailure.UNKNOWN,
        -> 7
        RequestFailure.UNSUPPORTED_AD_TYPE -> 8
        else -> 0
    }
}
