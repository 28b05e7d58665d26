package config

/** A configuration fetched from a source, kept until refreshed. */
class ConfigHolder(private val source: () -> Map<String, Any?>) {
    @Volatile var values: Map<String, Any?> = emptyMap()
    @Volatile var refreshedAt = 0L

    /** Fetches the configuration again; unless forced, at most once a minute. */
    fun refresh(force: Boolean) {
        val now = System.currentTimeMillis()
        if (!force && now - refreshedAt < 60_000) return
        values = source()
        refreshedAt = now
    }
}
