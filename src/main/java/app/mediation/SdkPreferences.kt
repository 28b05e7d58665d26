/*
 * Opens the SDK's private SharedPreferences file under one fixed name.
 */
package app.mediation

import android.content.Context
import android.content.SharedPreferences

class SdkPreferences(context: Context) {
    val preferences: SharedPreferences =
        context.getSharedPreferences("com.fyber.fairbid.sdk", Context.MODE_PRIVATE)
}
