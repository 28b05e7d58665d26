/*
 * Keeps at most one ExpiryWatcher per Expirable in a concurrent map, creating it on first request
 * and attaching a CacheExpiryListener to it.
 */
package app.mediation

import com.fyber.fairbid.internal.Utils

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ScheduledThreadPoolExecutor

class ExpirableCache(private val executor: ScheduledThreadPoolExecutor, private val clock: Utils.a_2) {
    internal val entries: ConcurrentHashMap<Expirable, ExpiryWatcher> = ConcurrentHashMap<Expirable, ExpiryWatcher>()

    fun getOrCreate(expirable: Expirable): ExpiryWatcher? {
        var entry: ExpiryWatcher? = entries.get(expirable)
        if (entry == null) {
            val expirationTime: Number = expirable.getExpirationTime()
            // A zero or negative expiration, for example 0 or -5, gets no watcher and no map
            // entry, so every later call checks again.
            if (expirationTime.toLong() <= 0) {
                return null
            }
            entry = ExpiryWatcher(expirable, clock, executor)

            entries.put(expirable, entry)

            entry.whenDone(CacheExpiryListener(this, expirable))
        }

        return entry
    }

}
