// Stands in for the Airship push SDK entry point (com.urbanairship.UAirship, not served): take-off, the
// shared instance, the push manager and the named user, as UrbanAirshipDriver calls them. Nothing is sent
// anywhere: the state stays in this process, the channel id in the app's preferences.
package com.urbanairship

import android.app.Application
import android.os.Handler
import android.os.Looper
import com.urbanairship.channel.NamedUser
import com.urbanairship.push.PushManager

class UAirship private constructor(application: Application) {
    val pushManager = PushManager(application)

    val namedUser = NamedUser()

    companion object {
        @Volatile
        private var sharedAirship: UAirship? = null

        @JvmStatic
        fun isFlying(): Boolean = sharedAirship != null

        /** Starts Airship for [application]; [ready] then gets it on the main thread. */
        @JvmStatic
        fun takeOff(application: Application, ready: (UAirship) -> Unit) {
            val airship = synchronized(this) {
                sharedAirship ?: UAirship(application).also { sharedAirship = it }
            }
            Handler(Looper.getMainLooper()).post { ready(airship) }
        }

        @JvmStatic
        fun shared(): UAirship = sharedAirship
            ?: throw IllegalStateException("Take off must be called before shared()")
    }
}
