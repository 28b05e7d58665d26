package session

/** The user's session: active or not, and since when. */
class SessionController {
    @Volatile var active = false
    @Volatile var since = 0L

    fun update(active: Boolean) {
        if (active && !this.active) since = System.currentTimeMillis()
        this.active = active
    }
}
