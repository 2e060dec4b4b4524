/*
 * Sends analytics events to Firebase Analytics, optionally tagged with the logged-in supporter's
 * global id. The constructor gets the Firebase instance and asks the login driver for the current
 * supporter. logEvent sends an event with an optional "from" value, while addEvent turns tracking
 * calls into events with string-valued parameters.
 */
package com.elnebex.compassion.drivers

import android.content.Context
import android.os.Bundle

import com.elnebex.compassion.helpers.Property
import com.elnebex.compassionappservices.helpers.ServiceResponse
import com.elnebex.compassionappservices.supporter.Supporter
import com.google.firebase.analytics.FirebaseAnalytics

class AnalyticsDriver(context: Context) {
    private var firebaseAnalytics: FirebaseAnalytics? = null
    /**
     * Stays null until the login callback delivers a success; a failure sets it to null.
     */
    var loggedInSupporterGlobalId: String? = null

    init {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        // Needs AppDrivers.loginDriver to exist already, so this driver must be built after it.
        AppDrivers.loginDriver.getLoggedInSupporter { result ->
            loggedInSupporterGlobalId = when(result) {
                is ServiceResponse.Success -> result.result.globalId
                is ServiceResponse.Failure -> null
            }
        }
    }

    fun logEvent(event: String, param: String? = null) {
        firebaseAnalytics?.let { firebaseAnalyticsAdornment ->
            var bundle: Bundle? = null
            // A null param sends the event with no parameter bundle at all.
            param?.let { fromAccepted ->
                bundle = Bundle()
                bundle?.apply {
                    putString("from",fromAccepted)
                }
            }
            firebaseAnalyticsAdornment.logEvent(event,bundle)
        }
    }

    /**
     * Tracks the property's event (or [event] when given) with the labelled values as text. Only
     * TRACK has a counterpart here; the other call types send nothing.
     */
    fun addEvent(type: MixpanelMethodCallType, event: String?, property: Property, values: Map<String, Any>) {
        if (type != MixpanelMethodCallType.TRACK) return
        val bundle = Bundle()
        // Each value is stored through toString, so numbers and booleans arrive as text.
        values.forEach { (label, value) -> bundle.putString(label, value.toString()) }
        firebaseAnalytics?.logEvent(event ?: property.eventName.s, bundle)
    }
}
