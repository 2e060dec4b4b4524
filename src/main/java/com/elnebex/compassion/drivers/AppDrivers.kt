/*
 * Holds one shared instance of the request queue and of each app driver, all kept in a companion
 * object. initialize creates them all from one context and must run before any field is read.
 * Reading a field earlier throws because the fields are lateinit. Calling initialize again
 * replaces every instance.
 */
package com.elnebex.compassion.drivers

import android.content.Context

import com.android.volley.RequestQueue
import com.android.volley.toolbox.HurlStack
import com.android.volley.toolbox.Volley
import com.elnebex.compassionappservices.connectionmanager.CASConfiguration

/**
 * The class itself has no members; callers only use the companion.
 */
class AppDrivers() {
    companion object {
        fun initialize(context: Context) {
            // Every request's address goes through the build configuration's setting (LOCAL server).
            queue = Volley.newRequestQueue(context, HurlStack { url -> CASConfiguration.localUrl(url) })
            sponsorshipDriver = SponsorshipDriver(context)
            communicationsDriver = CommunicationsDriver(context)
            // Must come before the AnalyticsDriver construction below, because that constructor
            // calls loginDriver.
            loginDriver = LoginDriver(context)
            childDriver = ChildDriver(context)
            mapDriver = MapDriver(context)
            prayerDriver = PrayerDriver(context)
            storyDriver = StoryDriver(context)
            noticeDriver = NoticeDriver()
            appStateDriver = AppStateDriver(context)
            todayEngine = TodayEngine(context)
            writeDriver = WriteDriver()
            analyticsDriver = AnalyticsDriver(context)
            marketingAnalytics = MarketingAnalytics(context)
            catalogDriver = CatalogDriver(context)
        }

        /**
         * Set only by initialize; a read before that throws UninitializedPropertyAccessException.
         */
        lateinit var queue: RequestQueue
        lateinit var sponsorshipDriver: SponsorshipDriver
        lateinit var communicationsDriver: CommunicationsDriver
        lateinit var loginDriver: LoginDriver
        lateinit var childDriver: ChildDriver
        lateinit var mapDriver: MapDriver
        lateinit var prayerDriver: PrayerDriver
        lateinit var storyDriver: StoryDriver
        lateinit var noticeDriver: NoticeDriver
        lateinit var appStateDriver: AppStateDriver
        lateinit var todayEngine: TodayEngine
        lateinit var writeDriver: WriteDriver
        lateinit var analyticsDriver: AnalyticsDriver
        lateinit var marketingAnalytics: MarketingAnalytics
        lateinit var catalogDriver: CatalogDriver
    }
}
