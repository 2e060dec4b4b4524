/*
 * Sends an analytics action tagged with app version and device type for the logged-in supporter,
 * and does nothing when no supporter global ID is known.
 */
package com.elnebex.compassion.drivers

import android.content.Context
import com.elnebex.compassion.helpers.Helpers
import com.elnebex.compassion.helpers.Helpers.Companion.versionNumber
import com.elnebex.compassionappservices.helpers.AnalyticsService

class MarketingAnalytics(context: Context) {
    private val analyticsService = AnalyticsService(AppDrivers.queue)
    private val appVersion = context.versionNumber
    private val deviceType = Helpers.deviceType

    fun getAnalyticsStatus(action: String) {
        val supporterID = AppDrivers.analyticsDriver.loggedInSupporterGlobalId
        if (supporterID != null) {
            // The empty completion discards the service's response.
            analyticsService.sendAnalytics(supporterID, action, appVersion, deviceType) {}
        }
    }
}
