// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics): only the members the app calls.
// Nothing is sent: Google's analytics service can't be reached from here.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle

class FirebaseAnalytics private constructor() {
    fun logEvent(name: String, params: Bundle?) {}

    companion object {
        private val instance = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance
    }
}
