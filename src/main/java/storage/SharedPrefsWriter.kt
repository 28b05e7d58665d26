package storage

import android.content.SharedPreferences

/** A list of values kept in one preference, joined with a separator. */
class SharedPrefsWriter(@JvmField val prefs: SharedPreferences, @JvmField val key: String, @JvmField val separator: String) {
    /** The values; also the lock their writes take. */
    @JvmField val values: MutableList<String> = ArrayList()
}
