// Stands in for Airship's push manager (com.urbanairship.push.PushManager): the channel id, the user's
// notification switch and the channel's tags, kept here since no push service stands in.
package com.urbanairship.push

import android.content.Context
import android.util.Log
import java.util.UUID

class PushManager internal constructor(context: Context) {
    private val preferences = context.getSharedPreferences("airship_channel", Context.MODE_PRIVATE)

    /** This install's channel, made on first take-off and kept. */
    val channelId: String? = preferences.getString(KEY_CHANNEL_ID, null)
        ?: UUID.randomUUID().toString().also { preferences.edit().putString(KEY_CHANNEL_ID, it).apply() }

    @Volatile
    private var userNotificationsEnabled = false

    /** The channel's tags; changes are part of the next registration. */
    var tags: MutableSet<String> = mutableSetOf()
        set(value) {
            field = value.toMutableSet()
        }

    fun setUserNotificationsEnabled(enabled: Boolean) {
        userNotificationsEnabled = enabled
    }

    /** Records the channel's current state; there is no push service to send it to. */
    fun updateRegistration() {
        Log.i("UAirship", "Channel $channelId registered: notifications=$userNotificationsEnabled tags=$tags")
    }

    private companion object {
        const val KEY_CHANNEL_ID = "channelId"
    }
}
