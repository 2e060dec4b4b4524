/*
 * Signs one supporter in through StandIn and stores a prayer reminder and a birthday reminder in
 * the app's state database. It then logs out from the drawer. Afterwards it checks that the
 * session, the token and both reminder tables are empty and that the launcher screen was started.
 * offMain runs each database call on a new single-thread executor, off the test thread. Queued
 * intents are drained before the log-out, so the first one seen afterwards comes from it.
 */
package com.elnebex.compassion.login

import android.Manifest
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.elnebex.compassion.R
import com.elnebex.compassion.StandIn
import com.elnebex.compassion.appState.AppStateDatabase
import com.elnebex.compassion.appState.ScheduledBirthdayReminder
import com.elnebex.compassion.appState.ScheduledPrayerReminder
import com.elnebex.compassion.drivers.AppDrivers
import com.elnebex.compassion.home.HomeActivity
import com.elnebex.compassion.prayer.reminders.ReminderFrequency
import com.elnebex.compassionappservices.supporter.login.AuthService
import com.google.android.material.navigation.NavigationView
import com.squareup.picasso.PicassoProvider
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Log out from the drawer; the next start stays on the first screen. */
@RunWith(RobolectricTestRunner::class)
class LogoutTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun setUp() {
            StandIn.start()
        }
    }

    private fun <T> offMain(block: () -> T): T = Executors.newSingleThreadExecutor().submit(Callable(block)).get()

    @Test
    fun logOutFromTheDrawer() {
        val app = RuntimeEnvironment.getApplication()
        // Robolectric does not create the manifest's providers; Picasso (Home's story cards) needs its context.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        // With location already granted, Home asks nothing before the drawer is used.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val supporter = StandIn.supporters().first { it.get("email").asString == "daniel.okafor@example.org" }
        val home = StandIn.signIn(supporter.get("email").asString, supporter.get("password").asString).get()
        // A token must exist first, so its absence later shows that log-out removed it.
        assertNotNull(AppDrivers.loginDriver.getToken())

        val database = AppStateDatabase.getInstance(app)!!
        offMain {
            // The reminders are inserted only so that their removal can be checked.
            database.scheduledPrayerReminderDao().insert(ScheduledPrayerReminder(0, ReminderFrequency.DAILY, 7, 30, null, null))
            database.scheduledBirthdayReminderDao().insert(ScheduledBirthdayReminder("09451178", true))
        }
        // count() pulls every queued intent until null, emptying the queue.
        generateSequence { shadowOf(app).nextStartedActivity }.count()

        home.findViewById<NavigationView>(R.id.navView)!!.menu.performIdentifierAction(R.id.nav_logout, 0)
        // The confirmation is expected at once, with no polling.
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(confirm.isShowing)
        assertEquals(app.getString(R.string.drawer_logout_confirmation), confirm.findViewById<TextView>(android.R.id.message)?.text.toString())
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        var next: Intent? = null
        StandIn.waitUntil {
            next = shadowOf(app).nextStartedActivity
            next != null
        }
        assertEquals(InitialActivity::class.java.name, next!!.component?.className)
        // Home finishes as it starts the first screen.
        assertTrue(home.isFinishing)
        assertFalse(runBlocking { AuthService(app).fetchAuthSession()?.isSignedIn == true })
        assertNull(AppDrivers.loginDriver.getToken())
        StandIn.waitUntil {
            // The reminder tables can still hold rows after the first screen has started, so their
            // emptiness is polled.
            offMain { database.scheduledPrayerReminderDao().getAll().isEmpty() && database.scheduledBirthdayReminderDao().getAll().isEmpty() }
        }

        // The next start stays on the first screen.
        Robolectric.buildActivity(InitialActivity::class.java, next).setup()
        StandIn.waitUntil { true }
        // Passes when nothing is started or when something other than Home is, since a null class
        // name also differs.
        assertNotEquals(HomeActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
    }
}
